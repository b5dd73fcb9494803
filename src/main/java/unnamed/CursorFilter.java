/*
 * Filter that hands every step to a CursorFilterCallbacks: performFiltering asks it for a Cursor
 * matching the constraint, and publishResults passes the new Cursor back through changeCursor.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

class CursorFilter extends Filter {
    CursorFilterCallbacks callback;

    CursorFilter(CursorFilterCallbacks callback) {
        this.callback = callback;
    }

    /**
     * The result must be a Cursor, because it is cast before convertToString sees it.
     */
    public CharSequence convertResultToString(Object result) {
        return this.callback.convertToString((Cursor) result);
    }
    
    protected Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor = this.callback.queryCursor(charSequence);
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null cursor becomes an empty result with count 0 and no values, which publishResults
        // then ignores.
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }
    
    protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        Cursor cursor = this.callback.getCurrentCursor();
        // Swaps only when a new cursor exists and differs from the current one, so a query that
        // returns the current cursor again causes no changeCursor call.
        if (filterResults.values != null && filterResults.values != cursor) {
            this.callback.changeCursor((Cursor) filterResults.values);
        }
    }
    
    static interface CursorFilterCallbacks {
        CharSequence convertToString(Cursor cursor);
        
        Cursor getCurrentCursor();
        
        Cursor queryCursor(CharSequence charSequence);
        
        void changeCursor(Cursor cursor);
    }
}
