/*
 * Background loop that runs while its QueueHolder reports running. Each pass waits up to 10
 * seconds for a queue element, then calls the holder's handler.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class QueuePoller implements Runnable {

    public final QueueHolder owner;

    public QueuePoller(QueueHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while(QueueHolder.isRunning(owner)) {
            try {
                // The polled element is discarded, and handle runs whether an element arrived or
                // the wait timed out.
                QueueHolder.getQueue(owner).poll(10, TimeUnit.SECONDS);
                QueueHolder.getHandler(owner).handle();
            } catch (InterruptedException e) {
                // Ignored; the loop condition is checked again.
            }
        }
    }

}
