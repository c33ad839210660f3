/*
 * Stand-in for the app protector's native library "yrf", which HCDApplication loads with
 * System.loadLibrary. The protector is not part of this project: this library holds nothing.
 */
