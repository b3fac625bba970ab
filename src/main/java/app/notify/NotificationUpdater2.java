package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.un4seen.bass.BASS;

import androidx.core.app.NotificationCompat;

import ru.ixtalor.fdik82.clubmusic.MainActivity;
import ru.ixtalor.fdik82.clubmusic.MssD;
import ru.ixtalor.fdik82.clubmusic.MssP;
import ru.ixtalor.fdik82.clubmusic.MssS;
import ru.ixtalor.fdik82.clubmusic.R;
import ru.ixtalor.fdik82.clubmusic.plbt;

public final
class NotificationUpdater2 implements Runnable {
	public final plbt service;

	public
	NotificationUpdater2(plbt service) {
		this.service = service;
	}

	@Override
	public
	void run() {
		Notification notification = null;
		// Float.parseFloat accepts the trailing "f" in the default "1.0f". A stored value that is
		// not a number throws here, before the notification is built.
		plbt.volume = Float.parseFloat(
				service.prefs.getString("set_sound", "1.0f"));

		String meta = (String) BASS.BASS_ChannelGetTags(service.streamHandle, 5);// BASS_TAG_META
		if (meta != null) {
			// ищем в метаданных = "StreamTitle='",
			int start = meta.indexOf("StreamTitle='");
			// A title without its closing "';" is not read, and the last one stays.
			if (start >= 0 && meta.indexOf("';", start + "StreamTitle='".length()) >= 0) {
				// start is advanced past the prefix, so the title starts right after the opening quote
				// and runs up to the next "';".
				int end = meta.indexOf("';", start += "StreamTitle='".length());
				// иначе если хотя бы что то найдено
				service.trackTitle = meta.substring(start, end);
				// shownTitle holds the last title shown. The title view and
				// MainActivity.artist are only rewritten when a non-empty title differs from
				// it.
				if (!service.trackTitle.equals("") && !service.trackTitle
						.equals(service.shownTitle)) {
					service.shownTitle = service.trackTitle;
					MainActivity.artist = service.shownTitle;
					Spanned spanned;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)// для Android 7.0 (Nougat, API level 24)
						spanned = Html.fromHtml(
								"<font color=#555555> >> </font>" + "<font color=#00ee00>" + service.trackTitle + "</font>",
								Html.FROM_HTML_MODE_LEGACY);
					else {
						//noinspection deprecation
						spanned =
								Html.fromHtml("<font color=#555555> >> </font>" + "<font color=#00ee00>" + service.trackTitle + "</font>");
					}
					MainActivity.infoView.setText(spanned);
				}
			}
		}

		// PendingIntent для открытия приложения и для кнопок уведомления
		PendingIntent pendingIntent = PendingIntent.getActivity(service, 1,
				new Intent(service, MainActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// Each broadcast target has its own request code and receiver class, so the three buttons
		// never share one PendingIntent. FLAG_IMMUTABLE is mandatory when targeting API 31+.
		PendingIntent pauseIntent = PendingIntent.getBroadcast(service,
				2, new Intent(service, MssS.class),
				PendingIntent.FLAG_IMMUTABLE);

		PendingIntent playIntent = PendingIntent.getBroadcast(service,
				3, new Intent(service, MssP.class),
				PendingIntent.FLAG_IMMUTABLE);

		PendingIntent stopIntent = PendingIntent.getBroadcast(service,
				4, new Intent(service, MssD.class),
				PendingIntent.FLAG_IMMUTABLE);

		// The custom view is built on every API level, but only the 26+ and 24–25 branches attach
		// it.
		RemoteViews remView = new RemoteViews(service.getPackageName(), R.layout.natif);
		remView.setTextViewText(R.id.tv_natif, service.trackTitle);
		remView.setTextViewText(R.id.tv_natif1, ">> " + plbt.stationName + ":");
		remView.setOnClickPendingIntent(R.id.img_pause, pauseIntent);
		remView.setOnClickPendingIntent(R.id.img_play, playIntent);
		remView.setOnClickPendingIntent(R.id.img_stop, stopIntent);

		// строим и отображаем уведомление
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)// для Android 8.O.x (Oreo) и выше (26+)
		{
			CharSequence name = "Energy Dance radio channel"; // имя канала
			String description = "Energy Dance Music Radio";  // описание канала
			int importance = NotificationManager.IMPORTANCE_LOW;     // важность канала
			// The same id is registered on every tick. For an existing channel the system keeps
			// the user's settings, and the id must match channelId below.
			NotificationChannel channel = new NotificationChannel("com.technotronic.clubmusic", name, importance);

			channel.setDescription(description);
			channel.enableVibration(false);
			// The notification is re-posted every 1.5 s, so the channel is silent and never
			// vibrates.
			channel.setSound(null, null);
			// Устанавливаем видимость уведомления на экране блокировки
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			// регистрируем канал в системе
			NotificationManager notifyManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			notifyManager.createNotificationChannel(channel);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(service);

			builder.setSmallIcon(R.drawable.speaker);
			builder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_launcher));
			// From API 26 the channel importance decides display, so this priority has no effect
			// there.
			builder.setPriority(Notification.PRIORITY_HIGH);
			builder.setChannelId("com.technotronic.clubmusic");
			builder.setColor(Color.TRANSPARENT);
			// заголовок и текст обрезаются до 5120 символов
			// Both strings are capped at 5120 chars. A 6000-char track line keeps only its first
			// 5120.
			builder.setContentTitle(">> " + plbt.stationName + ":");
			builder.setContentText(MainActivity.artist + " - " + MainActivity.trackTitle);
			builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
			builder.setCustomContentView(remView);
			builder.setContentIntent(pendingIntent);
			notification = builder.build();
		}
		else {
			// The ranges below cover API ≤19, 21–23 and 24–25, so the builder stays null only on
			// API 20.
			Notification.Builder builder = null;
			// API 21-23: кнопки управления через addAction
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH
					&& Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				builder = new Notification.Builder(service).setSmallIcon(R.drawable.speaker)
						.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_launcher))
						.setContentTitle(">> " + plbt.stationName + ":")
						.setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
						.setVisibility(Notification.VISIBILITY_PUBLIC)
						.addAction(R.drawable.ic_pause_24dp, "", pauseIntent)
						.addAction(R.drawable.ic_play_24dp, "", playIntent)
						.addAction(R.drawable.ic_stop_24dp, "", stopIntent)
						.setPriority(Notification.PRIORITY_MAX)
						.setContentIntent(pendingIntent);
			}
			// ниже API 20: то же, но без видимости на экране блокировки; на API 20 уведомление не строится
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
				builder = new Notification.Builder(service).setSmallIcon(R.drawable.speaker)
							.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_launcher))
							.setContentTitle(">> " + plbt.stationName + ":")
							.setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
							.addAction(R.drawable.ic_pause_24dp, "", pauseIntent)
							.addAction(R.drawable.ic_play_24dp, "", playIntent)
							.addAction(R.drawable.ic_stop_24dp, "", stopIntent)
							.setPriority(Notification.PRIORITY_MAX)
							.setContentIntent(pendingIntent);
				}
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)// для Android 7.0 (Nougat, API level 24)
				builder = new Notification.Builder(service).setSmallIcon(R.drawable.speaker)
						.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_launcher))
						.setContentTitle(">> " + plbt.stationName + ":")
						.setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
						.setVisibility(Notification.VISIBILITY_PUBLIC)
						.setStyle(new Notification.DecoratedCustomViewStyle())
						.setCustomBigContentView(remView)
						.setPriority(Notification.PRIORITY_MAX)
						.setContentIntent(pendingIntent);

			// When builder is null (API 20), no notification is built and startForeground is
			// skipped for this tick.
			if (builder != null)
				notification = builder.build();
		}
		// The fixed id 817 makes each tick replace the notification already shown instead of
		// adding one.
		if (notification != null)
			service.startForeground(817, notification);
		// Each run posts a fresh updater. Nothing in this method ever ends the 1500 ms loop.
		NotificationUpdater2 notificationUpdater = new NotificationUpdater2(service);// обновление раз в 1500 мсек
		service.handler.postDelayed(notificationUpdater, 1500);
	}
}
