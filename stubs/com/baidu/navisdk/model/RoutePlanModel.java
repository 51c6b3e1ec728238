// Stand-in for the Baidu navigation SDK: the planned route's start and end.
package com.baidu.navisdk.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

public class RoutePlanModel {
    private RoutePlanNode start, end;

    public void set(RoutePlanNode start, RoutePlanNode end) { this.start = start; this.end = end; }

    public RoutePlanNode getStartNode() { return start; }

    public RoutePlanNode getEndNode() { return end; }

    public String getStartName(Context context, boolean full) { return start == null ? "" : start.getName(); }

    public String getEndName(Context context, boolean full) { return end == null ? "" : end.getName(); }
}
