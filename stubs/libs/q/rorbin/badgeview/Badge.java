// Stand-in for q.rorbin BadgeView 1.x Badge (not served by the registry).
package q.rorbin.badgeview;

/** A number shown in a small red circle on a corner of another view. */
public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);
}
