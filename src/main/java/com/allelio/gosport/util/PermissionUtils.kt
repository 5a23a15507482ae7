/*
 * Wraps RxPermissions so that a runtime permission request from a Fragment or FragmentActivity
 * turns into a call to one of two optional callbacks. Each call builds a new RxPermissions,
 * requests the permission and subscribes. The result therefore arrives asynchronously, after the
 * method has returned.
 */
package com.allelio.gosport.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.allelio.gosport.util.permissions.RxPermissions

class PermissionUtils {
	companion object {
		fun singlePermissionRequest(fragment: Fragment,
		                            grantedCallback: (() -> Unit)?,
		                            deniedCallback: (() -> Unit)?,
		                            permission: String) {
			val rxPermissions = RxPermissions(fragment)
			// Every Boolean emitted runs exactly one branch, and a null callback for that branch
			// just does nothing.
			rxPermissions.request(permission)
					.subscribe { granted ->
						if (granted) {
							grantedCallback?.invoke()
						} else {
							deniedCallback?.invoke()
						}
					}
		}

		fun singlePermissionRequest(fragment: FragmentActivity,
		                            grantedCallback: (() -> Unit)?,
		                            deniedCallback: (() -> Unit)?,
		                            permission: String) {
			val rxPermissions = RxPermissions(fragment)
			rxPermissions.request(permission)
					.subscribe { granted ->
						if (granted) {
							grantedCallback?.invoke()
						} else {
							deniedCallback?.invoke()
						}
					}
		}

		/**
		 * The array is spread into the vararg request, and each emitted Boolean is handled by the
		 * same granted or denied branching as in the single-permission versions.
		 */
		fun mutilPermissionRequest(fragment: Fragment,
		                           grantedCallback: (() -> Unit)?,
		                           deniedCallback: (() -> Unit)?,
		                           permission: Array<String>) {
			val rxPermissions = RxPermissions(fragment)
			rxPermissions.request(*permission)
					.subscribe { granted ->
						if (granted!!) {
							grantedCallback?.invoke()
						} else {
							deniedCallback?.invoke()
						}
					}
		}
	}
}
