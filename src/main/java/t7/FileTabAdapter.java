/*
 * Builds the tab strip in code. Each tab is a padded TextView. addTab appends titles, and
 * selectTab or a tap moves the selected index, after which every row is rebound. Binding styles
 * the marked tab according to style, sets its width from the attached RecyclerView when fillWidth
 * is on, and installs the tap listener. The adapter sets up a horizontal LinearLayoutManager if
 * the RecyclerView has none.
 */
package t7;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of text tabs. A tap marks the tab and tells {@link #onTabSelectedListener};
 * {@link #selectTab(int)} only moves the mark (used when the pager changes page).
 */
public final class FileTabAdapter extends RecyclerView.Adapter<FileTabAdapter.TabHolder> {

    /**
     * Opaque mid grey, used for the text of every unmarked tab in both styles.
     */
    private static final int UNSELECTED_COLOR = 0xFF666666;

    public final Context context;

    public final List<String> titles = new ArrayList<>();

    /**
     * 1: the marked tab is a filled pill (a screen's main strip); any other value: only its text
     * is coloured (a filter strip inside a page).
     */
    public final int style;

    /**
     * Index of the marked tab; the first tab is marked at start.
     */
    public int selected;

    /**
     * true: the tabs share the strip's width equally; false: each tab is as wide as its title and
     * the strip scrolls.
     */
    public final boolean fillWidth;

    public OnTabSelectedListener onTabSelectedListener;

    /**
     * Kept from onAttachedToRecyclerView so that binding can read the strip's width.
     */
    private RecyclerView recyclerView;

    public FileTabAdapter(Context context, int style, boolean fillWidth) {
        this.context = context;
        this.style = style;
        this.fillWidth = fillWidth;
    }

    public void addTab(String title) {
        titles.add(title);
        // Every row is rebound, because with fillWidth on, each tab's width depends on the number
        // of titles.
        notifyDataSetChanged();
    }

    public void selectTab(int position) {
        // Skips the rebind when the mark does not move. A tap on the current tab therefore changes
        // nothing on screen, but the listener is still told.
        if (position == selected) {
            return;
        }
        selected = position;
        // A full rebind redraws both the tab that lost the mark and the one that gained it.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager the caller has already set is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        // 12 dp converted to pixels. For example, at density 2.75 this gives 33 after the fraction
        // is dropped. The same value is used on all four sides.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(15);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TabHolder(title);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        TextView title = (TextView) holder.itemView;
        title.setText(titles.get(position));
        boolean marked = position == selected;
        int accent = ContextCompat.getColor(context, R.color.colorPrimary);
        if (style == 1) {
            GradientDrawable pill = new GradientDrawable();
            // The corner radius is twice the top padding. With 33 px padding that is 66 px, which
            // gives the marked tab rounded ends.
            pill.setCornerRadius(title.getPaddingTop() * 2);
            pill.setColor(accent);
            // Setting null clears the pill from a recycled view that was marked before.
            title.setBackground(marked ? pill : null);
            title.setTextColor(marked ? Color.WHITE : UNSELECTED_COLOR);
        } else {
            title.setTextColor(marked ? accent : UNSELECTED_COLOR);
        }
        title.setTypeface(null, marked ? Typeface.BOLD : Typeface.NORMAL);
        // Before attachment, or before the first layout, the width is 0 and tabs fall back to
        // wrapping their text.
        int width = recyclerView == null ? 0 : recyclerView.getWidth();
        // An even share of the width. For example, a width of 1080 with 3 titles gives 360 each.
        // This is recomputed on every bind because views are recycled.
        title.getLayoutParams().width = fillWidth && width > 0 ? width / titles.size() : ViewGroup.LayoutParams.WRAP_CONTENT;
        title.setOnClickListener(v -> {
            // The holder's current position is read at tap time, since the position captured at
            // bind time may be stale. NO_POSITION means the row is being removed.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            // The mark moves before the listener runs, so the listener already sees the new
            // selection.
            selectTab(clicked);
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabSelected(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static final class TabHolder extends RecyclerView.ViewHolder {

        public TabHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(int position);
    }
}
