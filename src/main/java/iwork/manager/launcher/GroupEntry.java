package iwork.manager.launcher;

import java.util.List;

/**
 * A named group of services (ServiceEntry instances).
 */
class GroupEntry {
	String groupName;
	List groupList;

	GroupEntry(String groupName, List groupList) {
		this.groupName = groupName;
		this.groupList = groupList;
	}
}
