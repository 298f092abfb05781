package ui.clicks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tracking.TrackEvent;

/* 带埋点的点击事件 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public final Object owner;

    public DebouncedClickListener(Object owner) {
        this.owner = owner;
    }

    // An anonymous listener without an owner reports itself as the owner.
    public DebouncedClickListener() {
        this.owner = this;
    }

    /**
     * Reports a click before onDebouncedClick runs. For a ViewGroup the label is the trimmed text of
     * its first direct TextView child, or empty if it has none. Any other view uses its resource
     * entry name, or empty if it has no id.
     */
    @Override
    public final void onClick(View view) {
        String msg = "";
        if (view instanceof ViewGroup) {
            ViewGroup clickable = (ViewGroup) view;
            for (int i = 0; i < clickable.getChildCount(); i++) {
                View child = clickable.getChildAt(i);
                if (child instanceof TextView) {
                    msg = ((TextView) child).getText().toString().trim();
                    break;
                }
            }
        } else {
            Context c = view.getContext();
            String name = view.getId() == View.NO_ID ? "" : c.getResources().getResourceEntryName(view.getId());
            msg = name;
        }
        StatisticsManager manager = StatisticsManager.SingletonHolder.INSTANCE;
        Context context = view.getContext();
        // The content is "<owner canonical class name>::<label>", for example "a.b.Main::Save". An
        // anonymous owner class has no canonical name and gives "null".
        String content = owner.getClass().getCanonicalName() + "::" + msg;
        TrackEvent event = new TrackEvent();
        event.content = content;
        event.eventType = "click";
        manager.reportEvent(context, event);
        onDebouncedClick(view);
    }

    public abstract void onDebouncedClick(View view);
}
