package com.obtatec.gamesdk.business.receiver;

import com.obtatec.gamesdk.business.message.MessageRequest;
import com.obtatec.gamesdk.business.message.MessageStatus;
import com.obtatec.gamesdk.business.message.TicketUnreadRequest;
import com.obtatec.gamesdk.business.welfare.lottery.LotteryDrawManager;
import com.obtatec.gameservice.download.SilentDownloadManager;
import com.obtatec.gameservice.utils.LorvoTraDownloader;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import app.account.AccountManager;
import app.event.EventCallback;
import app.event.EventCenter;

public class GameEventHandler implements EventCallback {

	@Override
	public void onEvent(int what, Object... args) {
		// Events are matched against fixed ids; any id not listed here is ignored.
		if (34 == what) {
			AccountManager.autoLogin();
		} else if (35 == what) {
			LotteryDrawManager.getInstance().requestLotteryInfo();
		} else if (36 == what) {
			// Event 36 carries the lottery id in args[0]. Without arguments nothing happens, and a
			// null id is passed on as "null".
			if (args.length > 0) {
			    Object lotteryId = args[0];
			    LotteryDrawManager.getInstance().onCountDownEnd(String.valueOf(lotteryId));
			}
		} else if (37 == what) {
			LorvoTraDownloader.startDownload();
		} else if (16 == what) {
			// Event 16 is answered by posting event 40 with the current message status bundle.
			EventCenter.sendEventWithArgs(40, new Object[]{MessageStatus.buildStatusBundle()});
		} else if (17 == what) {
			// Both requests run independently on the pool, so neither waits for the other.
			ThreadPoolUtil.execute(new MessageRequest());
			ThreadPoolUtil.execute(new TicketUnreadRequest());
		} else if (19 == what) {
			SilentDownloadManager.getInstance().startSilent();
		}
	}

}
