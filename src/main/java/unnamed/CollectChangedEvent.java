package unnamed;

import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.EventCollectStateChangeBean;

/**
 * Stands in for the event posted when a collection's mark changes: the app's
 * EventCollectStateChangeBean (id, mark, group and child position of the home list row).
 */
public class CollectChangedEvent extends EventCollectStateChangeBean {

    public CollectChangedEvent(String collectId, int isMarked, int groupPosition, int childPosition) {
        super(collectId, isMarked, groupPosition, childPosition);
    }

    public int getMarked() {
        return getIsMark();
    }

    public int getGroupPosition() {
        return getBigPosition();
    }

    public int getChildPosition() {
        return getSmallPosition();
    }

    public String getNeededSize() {
        return getId();
    }
}
