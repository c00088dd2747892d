// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter (SectionedRecyclerViewAdapter 1.x) (not served): only the members the older version calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** A RecyclerView adapter over sections in the order added: each section's header, then its items. */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0, ITEM = 1;
    private final Map<String, Section> sections = new LinkedHashMap<>();

    /** Adds a section under a new tag, which it returns. */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        return tag;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections.values()) count += s.getSectionItemsTotal();
        return count;
    }

    /** View type = section index × 2 + (header 0 | item 1). */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (Section s : sections.values()) {
            int total = s.getSectionItemsTotal();
            // Only two view types exist per section here, header and item. The library also has
            // footer rows and loading, failed and empty states, which this stub never produces or
            // counts.
            if (position < total) return index * 2 + (s.hasHeader() && position == 0 ? HEADER : ITEM);
            position -= total;
            index++;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section s = sections.values().toArray(new Section[0])[viewType / 2];
        boolean header = viewType % 2 == HEADER;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? s.getHeaderResourceId() : s.getItemResourceId(), parent, false);
        return header ? s.getHeaderViewHolder(view) : s.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section s : sections.values()) {
            int total = s.getSectionItemsTotal();
            if (position < total) {
                if (s.hasHeader() && position == 0) s.onBindHeaderViewHolder(holder);
                else s.onBindItemViewHolder(holder, position - (s.hasHeader() ? 1 : 0));
                return;
            }
            position -= total;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }
}
