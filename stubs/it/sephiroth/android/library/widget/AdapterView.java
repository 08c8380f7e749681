// Small working replacement for the HListView library's AdapterView, which no registry serves: a
// horizontally scrolling view fed by an adapter, telling its listener which item was tapped.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * Extends HorizontalScrollView here, while the library's AdapterView is a ViewGroup like Android's
 * own.
 */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {
    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
