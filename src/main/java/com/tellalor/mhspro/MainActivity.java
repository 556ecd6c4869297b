/*
 * Android activity that inherits all its behaviour unchanged from Capacitor's BridgeActivity.
 */
package com.tellalor.mhspro;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
