// Stand-in for the flow heater (type 8, FLOW_HEATER_...) and the hyper link (type 7, HYPER_...): target temperature and block flag.
package standin.device;

public class Heater extends Thermometer {

    /** FH_SAVE target in degrees. */
    public volatile int target;
    public volatile boolean blocked;

    Heater(String name, int type, String ip, int version) {
        super(name, type, ip, version);
        temperature = 385;
    }

    @Override
    protected void reset() {
        super.reset();
        target = 45;
        blocked = false;
    }

    /** RFH? body (also the Firebase "rfh" leaf): current temperature in degrees, target, block flag. */
    String parameters() {
        return "{\"temp\":" + measured() / 10.0 + ",\"set\":" + target + ",\"blocked\":" + (blocked ? 1 : 0) + "}";
    }

    @Override
    protected String answer(String c) {
        if (c.equals("RFH?")) return "RFH:" + parameters();
        if (c.matches("FH_SAVE:\\d{3}")) {
            target = Integer.parseInt(c.substring(8));
            return "FH_SAVE_OK";
        }
        if (c.equals("HALARM?")) return "HALARM:" + (blocked ? 1 : 0);
        if (c.equals("HALARMR")) {
            blocked = false;
            return "HALOK";
        }
        return super.answer(c);
    }

    // Leaf reads over Firebase: rfh (parameters), DI (device info, type 8), TA (calibration, type 8).
    @Override
    protected String cloud(String c) {
        String label = this.label.equals("nic") ? "" : this.label;
        if (c.equals("RFH?")) {
            put("rfh", parameters());
        } else if (c.equals("DI?")) {
            StringBuilder address = new StringBuilder();
            for (String part : ip.split("\\.")) address.append(String.format("%03d", Integer.parseInt(part)));
            put("DI", "{\"ID\":\"" + name + "\",\"IP\":\"" + address
                    + "\",\"MAC\":\"" + mac.replace(":", "") + "\",\"RSSI\":\"" + String.format("%03d", rssi) + "\",\"SV\":\"" + version
                    + "\",\"T\":\"" + localSeconds() + "\",\"TZ\":\"" + zoneHours() + "\",\"SN\":\"" + label + "\",\"ST\":\"" + measured() / 10.0
                    + "\",\"SA\":\"" + (calibration - 50) / 10.0 + "\",\"N\":\"" + userName + "\"}");
        } else if (c.equals("TA?")) {
            put("TA", "{\"AD\":\"" + (calibration - 50) / 10.0 + "\",\"SN\":\"" + label + "\",\"TU\":\"" + (rangeUnit == 1 ? "f" : "c")
                    + "\",\"ST\":\"" + measured() / 10.0 + "\"}");
        } else {
            return super.cloud(c);
        }
        return null;
    }
}
