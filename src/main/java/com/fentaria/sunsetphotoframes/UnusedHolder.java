/*
 * A public final class that declares no fields or methods.
 */
package com.fentaria.sunsetphotoframes;

public final class UnusedHolder {
}
