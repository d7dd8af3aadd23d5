/*
 * Posts a series of big-picture reminder notifications, one per alarm. The count is kept under
 * "Brojac" in the shared preferences and starts at 5; values 5 to 9 pick images s6 to s10. On boot
 * the receiver re-arms the alarm through AlarmService while the counter is at most 9. On the
 * "opaliRainOnGlass" action it notifies, bumps and saves the counter, and re-arms only while the
 * new value is still at most 9, so at most five notifications fire in sequence.
 */
package com.PelnoRia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Set anew on each broadcast and used only as the big picture of the notification.
	 */
	public Bitmap pozadina;
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs= context.getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE); 

		int brojacNotifikacija=prefs.getInt("Brojac", 5); //dobavi trenutni ID slike

		// Maps the counter to an image, e.g. 7 gives s8; any other value leaves the field unset.
		if(brojacNotifikacija==5){
			pozadina=BitmapFactory.decodeStream(context.getResources().openRawResource(R.raw.s6));
		}else 
			if(brojacNotifikacija==6){
				pozadina=BitmapFactory.decodeStream(context.getResources().openRawResource(R.raw.s7));
			}else 
				if(brojacNotifikacija==7){
					pozadina=BitmapFactory.decodeStream(context.getResources().openRawResource(R.raw.s8));
				}else 
					if(brojacNotifikacija==8){
						pozadina=BitmapFactory.decodeStream(context.getResources().openRawResource(R.raw.s9));
					}else
						if(brojacNotifikacija==9){
							pozadina=BitmapFactory.decodeStream(context.getResources().openRawResource(R.raw.s10));
						}

		// Alarms set through AlarmManager do not survive a reboot, so the pending reminder is
		// scheduled again here.
		if(intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")){
			if(brojacNotifikacija<=9){
				AlarmService alarm = new AlarmService(context);
				// Cancelling the matching broadcast first means startAlarm leaves a single
				// scheduled alarm.
				alarm.stopAlarm();
				alarm.startAlarm();
			}
		}else
			if(intent.getAction().equalsIgnoreCase("opaliRainOnGlass")){
				Intent resultIntent = new Intent(context, MainActivity.class);   //kada se klikne notifikacija posto se pokaze, onda se otvara glavni ekran
				resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				PendingIntent resultPendingIntent = PendingIntent.getActivity(context ,0,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);

				NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

				NotificationCompat.Builder builder =
						new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.notification_from))
				.setContentText(context.getString(R.string.notification_main_text))
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL)
				.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(pozadina));

				builder.setContentIntent(resultPendingIntent);
				builder.addAction(R.drawable.ic_launcher, context.getString(R.string.notification_icon_text), resultPendingIntent);
				// The fixed id 1250 makes each reminder replace the one before it.
				mNM.notify(1250, builder.build());


				AlarmService alarm = new AlarmService(context);
				// Trace: a stored 9 becomes 10 here, so no alarm is set and the chain ends.
				brojacNotifikacija++;
				if(brojacNotifikacija<=9){
					alarm.stopAlarm();
					alarm.startAlarm();
				}

				// The counter is saved even when no alarm is set, so later boot broadcasts also
				// see a value above 9.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("Brojac",brojacNotifikacija);
				editor.commit();
				editor.apply();
			}
	}
}
