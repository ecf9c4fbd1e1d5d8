/*
 * Toggles a background streaming service from one button, passing the URL typed in the text field
 * as the "endpoint" extra. The button label is set from the system's running-service list on each
 * click and on every resume, not from local state. Being abstract, the class leaves the
 * SurfaceHolder.Callback methods for the surface view to subclasses.
 */
package com.pedro.rtpstreamer.backgroundexample

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceHolder
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.pedro.rtplibrary.view.OpenGlView
import com.pedro.rtpstreamer.R

abstract class BackgroundActivity : AppCompatActivity(), SurfaceHolder.Callback  {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_background)

    RtpService.Companion.init(this)
    findViewById<Button>(R.id.b_start_stop).setOnClickListener {
      // Running state is queried fresh here instead of being cached, so a service that stopped on
      // its own still flips the button back to start.
      if (isMyServiceRunning(RtpService::class.java)) {
        stopService(Intent(applicationContext, RtpService::class.java))
        findViewById<Button>(R.id.b_start_stop).setText(R.string.start_button)
      } else {
        val intent = Intent(applicationContext, RtpService::class.java) 
        intent.putExtra("endpoint", findViewById<EditText>(R.id.et_rtp_url).text.toString())
        startService(intent)
        findViewById<Button>(R.id.b_start_stop).setText(R.string.stop_button)
      }
    }

    val surfaceView = findViewById<OpenGlView>(R.id.surfaceView)
    surfaceView.holder.addCallback(this)
  }

  /**
   * The service may have stopped or started while the activity was hidden, so the label is
   * re-synced here.
   */
  override fun onResume() {
    super.onResume()
    if (isMyServiceRunning(RtpService::class.java)) {
      findViewById<Button>(R.id.b_start_stop).setText(R.string.stop_button)
    } else {
      findViewById<Button>(R.id.b_start_stop).setText(R.string.start_button)
    }
  }

  private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Matches by fully qualified class name against every running service; the MAX_VALUE limit
    // asks for the whole list.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.name == service.service.className) {
        return true
      }
    }
    return false
  }
}
