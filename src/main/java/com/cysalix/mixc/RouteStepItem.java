package com.cysalix.mixc;

/**
 * One step of the route book: the turn to take (direction), the distance to it, the place it
 * leads to and the floor it is on (the label). Its title "DiyRouteNode" marks a step row.
 */
public class RouteStepItem extends TitledItem {
    private final int direction;
    private final float distance;
    private final String targetName, label;

    public RouteStepItem(int direction, float distance, String targetName, String label) {
        super("DiyRouteNode");
        this.direction = direction;
        this.distance = distance;
        this.targetName = targetName;
        this.label = label;
    }

    public int getDirection() {
        return direction;
    }

    public float getDistance() {
        return distance;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getLabel() {
        return label;
    }
}
