/*
 * Reports whether the device takes its clock from the network, and logs either the result or the
 * error that stopped the setting from being read.
 */
package com.mivatix.organizer.toolkit.extensions

import android.content.Context
import android.provider.Settings

import com.mivatix.organizer.toolkit.log.facade.Logger

fun Context.isNetworkTimeEnabled(): Boolean {
  val LOGTAG = "IsNetworkTimeEnabled"

  try {
    // A missing setting falls back to 0, so it reads as disabled instead of throwing.
    val isNetworkTimeEnabled = Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, 0) == 1

    Logger.forTag(LOGTAG, "execute").apply {
      setResult(isNetworkTimeEnabled.toString())
      log(3)
    }

    return isNetworkTimeEnabled
  } catch (error: Exception) {
    Logger.forTag(LOGTAG, "execute").apply {
      setThrowable(error)
      setResult("Could not access")
      log(5)
    }
  }

  // Assume network time is enabled when the setting can't be read
  return true
}
