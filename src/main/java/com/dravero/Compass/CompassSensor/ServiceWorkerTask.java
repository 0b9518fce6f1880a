/*
 * Runnable that MYService starts on a fresh thread for each start command; its run does nothing.
 */
package com.dravero.Compass.CompassSensor;

class ServiceWorkerTask implements Runnable {
    final MYService service;
    ServiceWorkerTask (MYService service){
        this.service = service;
    }
    @Override
    public void run() {
    }
}
