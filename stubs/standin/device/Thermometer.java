// Stand-in for the thermometer (type 4, THERMOMETER_...): temperatures with calibration, labels, notification range.
package standin.device;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;

public class Thermometer extends Device {

    /** Sensor readings in tenths of a degree, before calibration. */
    public volatile int temperature = 235;
    public volatile int ambient = 221;
    /** 0-100, 50 = no offset (one step = 0.1 degree). */
    public volatile int calibration;
    public volatile int ambientCalibration;
    /** "nic" = not set. */
    public volatile String label;
    public volatile String ambientLabel;
    public volatile int rangeMin;
    public volatile int rangeMax;
    public volatile boolean rangeEnabled;
    public volatile int rangeLanguage;
    public volatile int rangeUnit;
    /** Readings logged at every heartbeat while served over Firebase (chart rows: time,water,ambient). */
    private final Deque<String> log = new ArrayDeque<>();

    Thermometer(String name, int type, String ip, int version) {
        super(name, type, ip, version);
    }

    @Override
    protected void reset() {
        super.reset();
        calibration = 50;
        ambientCalibration = 50;
        label = "nic";
        ambientLabel = "nic";
        rangeMin = 180;
        rangeMax = 280;
        rangeEnabled = false;
        rangeLanguage = 3;
        rangeUnit = 0;
    }

    /** The water temperature as measured, in tenths of a degree. */
    protected int measured() {
        return temperature + calibration - 50;
    }

    @Override
    protected String answer(String c) {
        if (c.equals("TMP_READ")) {
            return "TMP:" + measured() + ":" + (ambient + ambientCalibration - 50) + ":" + calibration + ":" + ambientCalibration;
        }
        if (c.matches("CAL:\\d{6}")) {
            calibration = Integer.parseInt(c.substring(4, 7));
            ambientCalibration = Integer.parseInt(c.substring(7));
            return "CALOK";
        }
        if (c.equals("?RANGE")) {
            return String.format("RANGE|%03d%03d|%d|%d|%d", rangeMin, rangeMax, rangeEnabled ? 1 : 0, rangeLanguage, rangeUnit);
        }
        if (c.matches("RANGE\\|\\d{6}\\|[01]\\|\\d\\|\\d")) {
            rangeMin = Integer.parseInt(c.substring(6, 9));
            rangeMax = Integer.parseInt(c.substring(9, 12));
            rangeEnabled = c.charAt(13) == '1';
            rangeLanguage = c.charAt(15) - '0';
            rangeUnit = c.charAt(17) - '0';
            return "RANGEOK";
        }
        if (c.equals("SOU?")) return "SOU?" + label + "XDX";
        if (c.equals("SIN?")) return "SIN?" + ambientLabel + "XDX";
        if (c.startsWith("STOUT")) {
            label = c.substring(5);
            return "STOUTOK";
        }
        if (c.startsWith("STOIN")) {
            ambientLabel = c.substring(5);
            return "STOINOK";
        }
        return super.answer(c);
    }

    // CHART: the chart files of the Firebase route (base64 CSV), then REFRESHED.
    @Override
    protected String cloud(String c) {
        if (!c.equals("CHART")) return super.cloud(c);
        StringBuilder chart = new StringBuilder("Time,Data,Data2\n");
        StringBuilder alerts = new StringBuilder("Time,TempOfWater,TempAmbient,RangeDown,RangeUp\n");
        synchronized (log) {
            for (String row : log) {
                chart.append(row).append('\n');
                double water = Double.parseDouble(row.split(",")[1]);
                if (rangeEnabled && (water * 10 < rangeMin || water * 10 > rangeMax)) {
                    alerts.append(row).append(',').append(rangeMin / 10.0).append(',').append(rangeMax / 10.0).append('\n');
                }
            }
        }
        put("files/binaryAll", "file,base64," + Base64.getEncoder().encodeToString(chart.toString().getBytes(StandardCharsets.UTF_8)));
        put("files/binaryNotifi", "file,base64," + Base64.getEncoder().encodeToString(alerts.toString().getBytes(StandardCharsets.UTF_8)));
        put("files/binaryTime", "t-" + System.currentTimeMillis() / 1000);
        return "REFRESHED";
    }

    @Override
    protected void publish() {
        super.publish();
        synchronized (log) {
            log.add(localSeconds() + "," + measured() / 10.0 + "," + (ambient + ambientCalibration - 50) / 10.0);
            if (log.size() > 200) log.removeFirst();
        }
    }
}
