package com.zaihuishou.expandablerecycleradapter.model;

import java.util.List;

/** Stand-in for expandablerecycleradapter's ExpandableListItem: a group item with children and an expanded flag. */
public interface ExpandableListItem {

    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
