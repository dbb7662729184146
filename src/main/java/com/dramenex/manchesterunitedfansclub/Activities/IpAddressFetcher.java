/*
 * Prints this device's public IP address: on its own thread it reads the full response of a web
 * service and writes it to standard output, printing the stack trace if the request fails.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

    class IpAddressFetcher extends Thread {
        final MainActivity activity;

        IpAddressFetcher(MainActivity activity) {
            this.activity = activity;
        }
    
        public void run() {
            // The "\A" delimiter matches only the start of input, so next() returns the whole
            // response body as one token.
            try (Scanner s = new Scanner(new URL("https://api.ipify.org").openStream(), "UTF-8").useDelimiter("\\A")) {
                System.out.println("My current IP address is " + s.next());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
