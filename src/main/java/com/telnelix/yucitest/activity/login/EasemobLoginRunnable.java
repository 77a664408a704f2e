/*
 * Runnable that RegisterLoginResponseCallback posts to the main looper; it starts the chat login
 * through the register activity.
 */
package com.telnelix.yucitest.activity.login;

class EasemobLoginRunnable implements Runnable {
	private final RegisterLoginResponseCallback outer;
	private final String easeUsername;
	private final String easePassword;

	EasemobLoginRunnable(RegisterLoginResponseCallback outer,
			String easeUsername, String easePassword) {
		this.outer = outer;
		this.easeUsername = easeUsername;
		this.easePassword = easePassword;
	}

	@Override
	public void run() {
		// loginBean is read from the activity when run executes, not when the runnable is built.
		outer.activity.loginEasemob(easeUsername, easePassword,
				outer.activity.loginBean);
	}
}
