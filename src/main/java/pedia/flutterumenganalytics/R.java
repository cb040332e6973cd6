package pedia.flutterumenganalytics;

public final class R {
}
