-- Number series read by tracker.sqlite.SQLiteAdapter; installed once by SQLiteAdapterContent.
-- One statement a line. mobilenumber is the prefix the search cuts for its country (India and
-- UK 4 digits; USA, Canada, Brazil, Pakistan and France 3; Australia and Germany 5, with the
-- country code). Mobile prefixes name the operator they were first allocated to (numbers may
-- since have been ported). lat/lang are those of the state or city named. iconval is 0: no
-- operator icons ship with the app.
CREATE TABLE number_series (mobilenumber INTEGER, operatorname TEXT, statename TEXT, iconval INTEGER, lat REAL, lang REAL);
-- INDIA: mobile series
INSERT INTO number_series VALUES (9810, 'Airtel', 'Delhi', 0, 28.6139, 77.2090);
INSERT INTO number_series VALUES (9868, 'MTNL', 'Delhi', 0, 28.6139, 77.2090);
INSERT INTO number_series VALUES (9820, 'Vodafone', 'Mumbai', 0, 19.0760, 72.8777);
INSERT INTO number_series VALUES (9830, 'Vodafone', 'Kolkata', 0, 22.5726, 88.3639);
INSERT INTO number_series VALUES (9840, 'Airtel', 'Chennai', 0, 13.0827, 80.2707);
INSERT INTO number_series VALUES (9845, 'Airtel', 'Karnataka', 0, 15.3173, 75.7139);
INSERT INTO number_series VALUES (9443, 'BSNL', 'Tamil Nadu', 0, 11.1271, 78.6569);
-- USA: area codes (landline and mobile numbers share them)
INSERT INTO number_series VALUES (212, 'Landline or mobile', 'New York City', 0, 40.7128, -74.0060);
INSERT INTO number_series VALUES (213, 'Landline or mobile', 'Los Angeles', 0, 34.0522, -118.2437);
INSERT INTO number_series VALUES (312, 'Landline or mobile', 'Chicago', 0, 41.8781, -87.6298);
INSERT INTO number_series VALUES (415, 'Landline or mobile', 'San Francisco', 0, 37.7749, -122.4194);
INSERT INTO number_series VALUES (202, 'Landline or mobile', 'Washington, D.C.', 0, 38.9072, -77.0369);
-- CANADA: area codes
INSERT INTO number_series VALUES (416, 'Landline or mobile', 'Toronto', 0, 43.6532, -79.3832);
INSERT INTO number_series VALUES (514, 'Landline or mobile', 'Montreal', 0, 45.5017, -73.5673);
INSERT INTO number_series VALUES (604, 'Landline or mobile', 'Vancouver', 0, 49.2827, -123.1207);
INSERT INTO number_series VALUES (613, 'Landline or mobile', 'Ottawa', 0, 45.4215, -75.6972);
-- BRAZIL: area code (DDD) and the 9 that starts every mobile number
INSERT INTO number_series VALUES (119, 'Mobile', 'São Paulo', 0, -23.5505, -46.6333);
INSERT INTO number_series VALUES (219, 'Mobile', 'Rio de Janeiro', 0, -22.9068, -43.1729);
INSERT INTO number_series VALUES (619, 'Mobile', 'Brasília', 0, -15.7939, -47.8828);
INSERT INTO number_series VALUES (719, 'Mobile', 'Salvador', 0, -12.9777, -38.5016);
-- PAKISTAN: mobile codes (03xx)
INSERT INTO number_series VALUES (300, 'Mobilink', 'Pakistan', 0, 30.3753, 69.3451);
INSERT INTO number_series VALUES (310, 'ZONG', 'Pakistan', 0, 30.3753, 69.3451);
INSERT INTO number_series VALUES (320, 'Warid', 'Pakistan', 0, 30.3753, 69.3451);
INSERT INTO number_series VALUES (330, 'Ufone', 'Pakistan', 0, 30.3753, 69.3451);
INSERT INTO number_series VALUES (340, 'Telenor', 'Pakistan', 0, 30.3753, 69.3451);
-- AUSTRALIA: 61 and the first digits of the national number
INSERT INTO number_series VALUES (61407, 'Telstra', 'Australia', 0, -25.2744, 133.7751);
INSERT INTO number_series VALUES (61412, 'Optus', 'Australia', 0, -25.2744, 133.7751);
INSERT INTO number_series VALUES (61414, 'Vodafone', 'Australia', 0, -25.2744, 133.7751);
INSERT INTO number_series VALUES (61292, 'Landline', 'Sydney', 0, -33.8688, 151.2093);
INSERT INTO number_series VALUES (61396, 'Landline', 'Melbourne', 0, -37.8136, 144.9631);
INSERT INTO number_series VALUES (61733, 'Landline', 'Brisbane', 0, -27.4698, 153.0251);
-- FRANCE: 33 and the first digit of the national number
INSERT INTO number_series VALUES (331, 'Landline', 'Île-de-France', 0, 48.8499, 2.6370);
INSERT INTO number_series VALUES (336, 'Mobile', 'France', 0, 46.2276, 2.2137);
INSERT INTO number_series VALUES (337, 'Mobile', 'France', 0, 46.2276, 2.2137);
-- GERMANY: 49 and the area or mobile code
INSERT INTO number_series VALUES (49151, 'Telekom', 'Germany', 0, 51.1657, 10.4515);
INSERT INTO number_series VALUES (49170, 'Telekom', 'Germany', 0, 51.1657, 10.4515);
INSERT INTO number_series VALUES (49152, 'Vodafone', 'Germany', 0, 51.1657, 10.4515);
INSERT INTO number_series VALUES (49176, 'O2', 'Germany', 0, 51.1657, 10.4515);
INSERT INTO number_series VALUES (49221, 'Landline', 'Cologne', 0, 50.9375, 6.9603);
INSERT INTO number_series VALUES (49711, 'Landline', 'Stuttgart', 0, 48.7758, 9.1829);
-- UK: area codes as dialled at home (0161...); the integer column keeps 0161 as 161
INSERT INTO number_series VALUES (161, 'Landline', 'Manchester', 0, 53.4808, -2.2426);
INSERT INTO number_series VALUES (121, 'Landline', 'Birmingham', 0, 52.4862, -1.8904);
INSERT INTO number_series VALUES (131, 'Landline', 'Edinburgh', 0, 55.9533, -3.1883);
INSERT INTO number_series VALUES (207, 'Landline', 'London', 0, 51.5074, -0.1278);
INSERT INTO number_series VALUES (7624, 'Manx Telecom', 'Isle of Man', 0, 54.2361, -4.5481);
