package pnumber.tracker.appcompany.contacts;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    /**
     * Looks up a child view, caching the result in a SparseArray kept as the parent view's tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        // The parent's tag is reserved for this cache. Any other tag object set on the view makes
        // this cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);

        // Missing ids are stored as null, so they are searched for again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * Calls View.findViewById() directly, without caching.
     */
    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
