package com.PelnoRia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * Schedules and cancels the single wake-up broadcast that AlarmReceiver handles as
 * "opaliRainOnGlass".
 */
public class AlarmService {
    // context used in various places, including getSystemService & alarm receiver creation
    public Context context = null;

    public AlarmManager am;
    public PendingIntent mAlarmSender;

    public AlarmService(Context context) {
        this.context = context;
    }

    public void startAlarm() {
        Calendar c = Calendar.getInstance();
        
        // Shifting by one minute means a call at 9:59 is already treated as hour 10.
        c.add(Calendar.MINUTE, 1);
        
        Intent alarmIntent=new Intent(context,AlarmReceiver.class); 		//pravim namenu koja će se aktivirati nakon aktiviranja alarm manager	
		alarmIntent.setAction("opaliRainOnGlass");
		
		// Request code 0 with the same action and target matches any earlier PendingIntent, so
		// cancel in stopAlarm can hit an alarm set by another instance.
		mAlarmSender = PendingIntent.getBroadcast(context, 0, alarmIntent, 0); //postavljam u alarmsender
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		
		//alarm se aktivira sledeceg dana izmedju 10 i 20 casova
		int satiDoAlarma;
		int trenutniCas=c.get(Calendar.HOUR_OF_DAY);
		// Hours 0-9 wait 34 h, 10-19 wait 24 h, 20-23 wait 14 h; for example 21:00 plus 14 h lands
		// at 11:00 next day.
		if(trenutniCas<10){
			satiDoAlarma=34;
		}else{
			if(trenutniCas<20)
				satiDoAlarma=24;
			else
				satiDoAlarma=14;
		}
		
		// Elapsed realtime is unaffected by clock changes but resets on reboot, which is why
		// AlarmReceiver reschedules on BOOT_COMPLETED.
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + satiDoAlarma*60*60*1000,
		     mAlarmSender);
		
    }

    /**
     * Fetches the manager and the matching PendingIntent itself so it works on a fresh instance
     * where startAlarm was never called.
     */
    public void stopAlarm() {
        am= (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(mAlarmSender==null)
			mAlarmSender = PendingIntent.getBroadcast(context, 0, new Intent(context,AlarmReceiver.class).setAction("opaliRainOnGlass"), 0);
		am.cancel(mAlarmSender);	
		mAlarmSender=null;
		am=null;
  }
}
