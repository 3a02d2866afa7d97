// Stand-in for the socket duo (type 3, SOCKET_DUO_...): two outputs with smart light, timed and cyclic programs, thermostat rule.
package standin.device;

public class SocketDuo extends Device {

    /** MAN? codes per output: 32 on, 16 off, 4 / 2 / 1 smart light mode. */
    public volatile int output1;
    public volatile int output2;
    /** Program lists as last written: count+1, then 6 (time) or 10 (cyclic) bytes per entry. */
    public volatile String timePrograms;
    public volatile String cyclicPrograms;
    /** THERMO? body: thermometer id|max|min (tenths of a degree)|output|filter|unit|active. */
    public volatile String thermostat;

    SocketDuo(String name, String ip, int version) {
        super(name, 3, ip, version);
    }

    @Override
    protected void reset() {
        super.reset();
        output1 = 16;
        output2 = 16;
        timePrograms = "\u0001";
        cyclicPrograms = "\u0001";
        thermostat = "nic|0|0|0|0|0|0";
    }

    @Override
    protected String answer(String c) {
        if (c.equals("MAN?")) return "MAN:" + output1 + ":" + output2;
        if (c.matches("MAN:\\d{3}")) {
            int code = Integer.parseInt(c.substring(4));
            if (code > 16) output2 = code - 16;
            else output1 = code;
            return "MANOK";
        }
        if (c.matches("PWM_SET:[01]")) {
            output1 = c.endsWith("1") ? 32 : 16;
            return "PWMOK";
        }
        if (c.matches("PWM_SET2:[01]")) {
            output2 = c.endsWith("1") ? 32 : 16;
            return "PWM2OK";
        }
        if (c.equals("ALARMS?")) return "ALARMS:" + timePrograms;
        if (c.equals("ALARMS2?")) return "ALARMS2" + cyclicPrograms;
        if (c.startsWith("ALARMS_SET:")) {
            timePrograms = c.substring(11);
            return "ASETOK";
        }
        if (c.startsWith("OKRESO_SET:")) {
            cyclicPrograms = c.substring(11);
            return "ASETOK2";
        }
        if (c.equals("THERMO?")) return "THERMO|" + thermostat;
        if (c.startsWith("THERMO|")) {
            // id|max|min (3 digits, tenths of a degree)|output|filter|unit|active
            String[] f = c.substring(7).split("\\|", -1);
            if (f.length != 7) return null;
            thermostat = f[0] + "|" + digits(f[1]) + "|" + digits(f[2]) + "|" + digits(f[3])
                    + "|" + digits(f[4]) + "|" + digits(f[5]) + "|" + digits(f[6]);
            return "THERMO_OK";
        }
        return super.answer(c);
    }

    @Override
    protected String cloud(String c) {
        if (c.startsWith("CHG_CZAS")) {
            timePrograms = frames(c.substring(8), 6);
            return "CZAS_OK";
        }
        if (c.startsWith("CHG_OKRE")) {
            cyclicPrograms = frames(c.substring(8), 10);
            return "OKRE_OK";
        }
        return super.cloud(c);
    }

    @Override
    protected void publish() {
        super.publish();
        put("CZASOWY", hex(timePrograms));
        put("OKRESOWY", hex(cyclicPrograms));
    }

    /** Digits sent as values (local route) or as text (Firebase route). */
    private static int digits(String values) {
        int number = 0;
        for (char value : values.toCharArray()) number = number * 10 + (value >= '0' ? value - '0' : value);
        return number;
    }
}
