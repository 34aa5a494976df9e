/*
 * Shows subject cards in a RecyclerView, each with the subject name, a topic count that arrives
 * later, and a color and icon picked from the row itself. The caller first hands over the list
 * through setItems, which also drops any earlier counts. It then supplies counts one subject at a
 * time through setTopicCount, which stores each count and redraws only the matching card.
 * onBindViewHolder reads both the list and the count map, and shows a loading text until a count
 * is stored. A tap sends the item and its position back to the caller's listener.
 */
package com.solviren.smartschool.adapters;

import android.content.res.ColorStateList;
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
import com.solviren.smartschool.network.onlineexam.OnlineExamSubjectsResponse;
import com.solviren.smartschool.utils.OnlineExamRowIcons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineExamSubjectCardAdapter extends RecyclerView.Adapter<OnlineExamSubjectCardAdapter.Holder> {

    public interface OnSubjectClickListener {
        void onSubjectClick(OnlineExamSubjectsResponse.SubjectItem item, int position);
    }

    private final List<OnlineExamSubjectsResponse.SubjectItem> items = new ArrayList<>();
    /**
     * Counts keyed by subject id; a missing key means that subject's count has not arrived yet. It
     * is cleared on every setItems, so counts never carry over to a new list.
     */
    private final Map<String, Integer> topicCountBySubjectId = new HashMap<>();
    private final OnSubjectClickListener listener;
    /**
     * Color resource ids cycled by position; an empty array makes binding throw, since the index
     * is taken modulo its length.
     */
    private final int[] accentColors;

    public OnlineExamSubjectCardAdapter(OnSubjectClickListener listener, int[] accentColors) {
        this.listener = listener;
        this.accentColors = accentColors;
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setItems(List<OnlineExamSubjectsResponse.SubjectItem> data) {
        items.clear();
        topicCountBySubjectId.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The count is stored even when no row has this id yet. Only the first row with a matching id
     * is redrawn right away; other rows with the same id pick up the count when next bound.
     */
    public void setTopicCount(String subjectId, int count) {
        if (subjectId == null) return;
        topicCountBySubjectId.put(subjectId, count);
        for (int i = 0; i < items.size(); i++) {
            OnlineExamSubjectsResponse.SubjectItem item = items.get(i);
            if (subjectId.equals(item.getId())) {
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
        OnlineExamSubjectsResponse.SubjectItem item = items.get(position);
        holder.title.setText(item.getName() != null ? item.getName() : "");
        Integer topicCount = topicCountBySubjectId.get(item.getId());
        holder.subtitle.setText(topicCount == null ? "Loading topic count..." : topicCount + " topics");
        holder.subtitle.setVisibility(View.VISIBLE);
        // With 3 colors, position 4 takes accentColors[1].
        int colorRes = accentColors[position % accentColors.length];
        int color = ContextCompat.getColor(holder.itemView.getContext(), colorRes);
        holder.accentStrip.setBackgroundColor(color);
        // Without a name the id is used as the key, so a subject keeps the same icon across binds.
        String nameKey = item.getName() != null ? item.getName() : String.valueOf(item.getId());
        // floorMod keeps the index non-negative even when hashCode is negative: a hash of -7 with
        // 5 icons gives 3.
        int iconIdx = Math.floorMod(nameKey.hashCode(), OnlineExamRowIcons.SUBJECT_ICONS.length);
        int iconRes = OnlineExamRowIcons.SUBJECT_ICONS[iconIdx];
        holder.rowIcon.setImageResource(iconRes);
        ImageViewCompat.setImageTintList(holder.rowIcon, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(holder.chevron, ColorStateList.valueOf(color));
        // The position sent is the one captured when this card was bound.
        holder.itemView.setOnClickListener(v -> listener.onSubjectClick(item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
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
