/*
 * Posted on completion, this task refreshes the button label from the mode already set to 5.
 */
package com.obtatec.gameservice.download;

class DownloadCompleteTask implements Runnable{
    final DownloadCompleteListener listener;

    DownloadCompleteTask(DownloadCompleteListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.button.updateButtonText();
    }
}
