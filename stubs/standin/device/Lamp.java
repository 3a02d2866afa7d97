// Stand-in for the lamp (type 1, LIGHT_...): light levels, auto mode and its four program lists.
package standin.device;

import java.util.Arrays;

public class Lamp extends Device {

    private static final String[] READ = {"ALARMS?", "ALARMS2", "ALARMS3", "ALARMS4"};
    private static final String[] REPLY = {"ALARMS:", "ALARMS2", "ALARMS3", "ALARMS4"};
    private static final String[] WRITTEN = {"ASETOK", "ASETOK2", "ASETOK3", "ASETOK4"};
    private static final String[] NODES = {"CZASOWY", "BURZA", "SUNRISE", "SUNSET"};
    /** Factory time program: every day 08:00:00-20:00:00, on, white 100 %, blue 50 %, red 30 % (bytes +1). */
    private static final String FACTORY = new String(new char[]{2, 233, 193, 193, 149, 1, 1, 101, 51, 31});

    /** Light levels 0-200 (percent x 2). */
    public volatile int red;
    public volatile int blue;
    public volatile int white;
    /** Time, storm, sunrise and sunset lists as last written: count+1, then 9 bytes per entry. */
    public final String[] programs = new String[4];

    Lamp(String name, String ip, int version) {
        super(name, 1, ip, version);
    }

    @Override
    protected void reset() {
        super.reset();
        red = 0;
        blue = 0;
        white = 200;
        Arrays.fill(programs, "\u0001");
    }

    @Override
    protected String answer(String c) {
        if (c.equals("PWM_READ")) return String.format("ALL:%03d:%03d:%03d", red, blue, white);
        if (c.matches("PWM_SET:\\d{9}")) {
            red = Integer.parseInt(c.substring(8, 11));
            blue = Integer.parseInt(c.substring(11, 14));
            white = Integer.parseInt(c.substring(14, 17));
            return "PWMOK";
        }
        for (int i = 0; i < 4; i++) {
            if (c.equals(READ[i])) return REPLY[i] + programs[i];
            if (c.startsWith("TIME_" + (i + 1) + "_SET:")) {
                programs[i] = c.substring(11);
                return WRITTEN[i];
            }
        }
        if (c.equals("SCHEDULE")) {
            Arrays.fill(programs, "\u0001");
            programs[0] = FACTORY;
            auto = true;
            return "SCHEDULEOK";
        }
        return super.answer(c);
    }

    // Over Firebase: 10-13 + hex write the lists, 15 / 16 switch auto mode, 18 + RRRBBBWWW and PWM_READ use percent.
    @Override
    protected String cloud(String c) {
        if (c.matches("1[0-3][0-9A-Fa-f]+")) {
            programs[c.charAt(1) - '0'] = frames(c.substring(2), 9);
            return c.substring(0, 2);
        }
        if (c.equals("15") || c.equals("16")) {
            auto = c.equals("15");
            return c;
        }
        if (c.matches("18\\d{9}")) {
            red = Integer.parseInt(c.substring(2, 5)) * 2;
            blue = Integer.parseInt(c.substring(5, 8)) * 2;
            white = Integer.parseInt(c.substring(8, 11)) * 2;
            return "18";
        }
        if (c.equals("PWM_READ")) return String.format("ALL:%03d:%03d:%03d", red / 2, blue / 2, white / 2);
        return super.cloud(c);
    }

    @Override
    protected void publish() {
        super.publish();
        for (int i = 0; i < 4; i++) put(NODES[i], hex(programs[i]));
    }
}
