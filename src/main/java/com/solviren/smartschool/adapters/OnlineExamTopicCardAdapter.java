/*
 * Shows topic cards for picking online exams, where rows marked isAllRow stand for all topics and
 * the others for single topics, each with an exam count that loads later. setRows replaces the
 * rows and clears every stored count. setAllTopicsExamCount and setTopicExamCount then store
 * counts and redraw only the matching row. Binding chooses subtitle, accent color and icon
 * differently for the all row and for topic rows. A tap reports the Row and its position to the
 * listener.
 */
package com.solviren.smartschool.adapters;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solviren.smartschool.R;
import com.solviren.smartschool.utils.OnlineExamRowIcons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineExamTopicCardAdapter extends RecyclerView.Adapter<OnlineExamTopicCardAdapter.Holder> {

    public interface OnTopicClickListener {
        void onTopicClick(Row row, int position);
    }

    /**
     * Immutable row; isAllRow selects the all-topics styling and count, and topicId is used only
     * for topic rows.
     */
    public static class Row {
        public final String topicId;
        public final String title;
        public final String subtitle;
        public final boolean isAllRow;

        public Row(String topicId, String title, String subtitle, boolean isAllRow) {
            this.topicId = topicId;
            this.title = title;
            this.subtitle = subtitle;
            this.isAllRow = isAllRow;
        }
    }

    private final List<Row> rows = new ArrayList<>();
    private final Map<String, Integer> examCountByTopicId = new HashMap<>();
    /**
     * Count for the all-topics row, kept apart from the map because that row is not looked up by
     * topic id; null means still loading.
     */
    private Integer allTopicsExamCount = null;
    private final OnTopicClickListener listener;
    private final int[] accentColors;
    private final int allRowAccentColor;

    public OnlineExamTopicCardAdapter(OnTopicClickListener listener, int[] accentColors, int allRowAccentColor) {
        this.listener = listener;
        this.accentColors = accentColors;
        this.allRowAccentColor = allRowAccentColor;
    }

    public void setRows(List<Row> data) {
        rows.clear();
        examCountByTopicId.clear();
        allTopicsExamCount = null;
        if (data != null) rows.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only the first row marked isAllRow is redrawn now; any other such row shows the count when
     * next bound.
     */
    public void setAllTopicsExamCount(int count) {
        allTopicsExamCount = count;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isAllRow) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * All-topics rows are skipped here even if their topicId matches, so a topic's count never
     * lands on the aggregate row.
     */
    public void setTopicExamCount(String topicId, int count) {
        if (topicId == null) return;
        examCountByTopicId.put(topicId, count);
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (!row.isAllRow && topicId.equals(row.topicId)) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_online_exam_selection_card, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Row row = rows.get(position);
        holder.title.setText(row.title);
        String subtitle;
        // Both branches fall back to a loading text until their count has been stored.
        if (row.isAllRow) {
            subtitle = allTopicsExamCount != null ? allTopicsExamCount + " exams" : "Loading exam count...";
        } else {
            Integer count = examCountByTopicId.get(row.topicId);
            subtitle = count != null ? count + " exams" : "Loading exam count...";
        }
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = row.subtitle;
        }
        holder.subtitle.setText(subtitle);
        // The subtitle is hidden when the text is empty, so the title alone fills the card.
        holder.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        int colorRes = row.isAllRow
                ? allRowAccentColor
                : accentColors[Math.max(0, position - 1) % accentColors.length];
        int color = ContextCompat.getColor(holder.itemView.getContext(), colorRes);
        holder.accentStrip.setBackgroundColor(color);
        int iconRes;
        if (row.isAllRow) {
            iconRes = R.drawable.ic_folder_shared;
        } else {
            // Keyed by title, then by topic id, then by empty text, so the same topic always gets
            // the same icon.
            String key = row.title != null ? row.title : (row.topicId != null ? row.topicId : "");
            // floorMod keeps the index within the array even for negative hash codes.
            int iconIdx = Math.floorMod(key.hashCode(), OnlineExamRowIcons.TOPIC_ICONS.length);
            iconRes = OnlineExamRowIcons.TOPIC_ICONS[iconIdx];
        }
        holder.rowIcon.setImageResource(iconRes);
        ImageViewCompat.setImageTintList(holder.rowIcon, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(holder.chevron, ColorStateList.valueOf(color));
        holder.itemView.setOnClickListener(v -> listener.onTopicClick(row, position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View accentStrip;
        final TextView title;
        final TextView subtitle;
        final ImageView rowIcon;
        final ImageView chevron;

        Holder(@NonNull View itemView) {
            super(itemView);
            accentStrip = itemView.findViewById(R.id.card_accent_strip);
            title = itemView.findViewById(R.id.card_title);
            subtitle = itemView.findViewById(R.id.card_subtitle);
            rowIcon = itemView.findViewById(R.id.card_row_icon);
            chevron = itemView.findViewById(R.id.card_chevron);
        }
    }
}
