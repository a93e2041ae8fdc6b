package iwork.manager.launcher;

/**
 * A service on a machine, as a group lists it.
 */
class ServiceEntry {
	String machine;
	String service;

	ServiceEntry(String machine, String service) {
		this.machine = machine;
		this.service = service;
	}
}
