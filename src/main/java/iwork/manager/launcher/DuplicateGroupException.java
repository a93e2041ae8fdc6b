package iwork.manager.launcher;

/**
 * Exception class for duplicate group names.
 */
class DuplicateGroupException extends Exception {
	/**
	 * Thrown by GroupPanel.addGroup when the group name already exists.
	 */
	public DuplicateGroupException(String msg) { super(msg); }
}
