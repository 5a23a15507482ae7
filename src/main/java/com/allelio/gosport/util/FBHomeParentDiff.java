/*
 * Gives DiffUtil two snapshots of league groups so that only changed groups are redrawn or moved.
 * DiffUtil first pairs old and new groups with equal titles through areItemsTheSame. It then asks
 * areContentsTheSame of each pair to decide whether that row rebinds.
 */
package com.allelio.gosport.util;

import androidx.recyclerview.widget.DiffUtil;

import com.allelio.gosport.adapter.fbsport.FBSportMatchParentBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Diff of the FB home league groups. A group is identified by its title (as the adapter's stable
 * ids are); its contents are unchanged only while it holds the same match objects in the same
 * order and keeps its expanded state.
 */
public class FBHomeParentDiff extends DiffUtil.Callback {

    private final List<FBSportMatchParentBean> oldList;
    private final List<FBSportMatchParentBean> newList;

    /**
     * Both lists are copied: the adapter clears and refills its own list before dispatching the
     * result.
     */
    public FBHomeParentDiff(List<FBSportMatchParentBean> oldList, List<FBSportMatchParentBean> newList) {
        // A null list becomes an empty snapshot, so on a first load every new group is reported as
        // inserted.
        this.oldList = oldList == null ? new ArrayList<>() : new ArrayList<>(oldList);
        this.newList = newList == null ? new ArrayList<>() : new ArrayList<>(newList);
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition).getTitle(), newList.get(newItemPosition).getTitle());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FBSportMatchParentBean oldItem = oldList.get(oldItemPosition);
        FBSportMatchParentBean newItem = newList.get(newItemPosition);
        // A group that expands or collapses counts as changed even when its match lists are equal,
        // so its row rebinds to show the new state.
        return oldItem.isExpanded() == newItem.isExpanded()
                && Objects.equals(oldItem.getMatchListBeans(), newItem.getMatchListBeans());
    }
}
