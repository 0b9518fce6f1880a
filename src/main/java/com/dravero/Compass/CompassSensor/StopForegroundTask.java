/*
 * Posted by MYService.onCreate to run one second later, taking the service out of the foreground
 * and removing its notification.
 */
package com.dravero.Compass.CompassSensor;

class StopForegroundTask implements Runnable {
    final MYService service;
    StopForegroundTask(MYService service){
        this.service = service;
    }
    @Override
    public void run() {
        service.stopForeground(true);
    }
}
