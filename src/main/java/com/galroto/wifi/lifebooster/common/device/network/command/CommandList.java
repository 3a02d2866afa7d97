/*
 * Table of text commands understood by the devices. Each constant gives the string sent locally
 * (command), the string sent over Firebase, the prefix expected in a Firebase reply, and the
 * expected local reply (response). It also carries two length values. Where a constant gives null,
 * that form is absent: SetPassword, for example, has no Firebase command or prefix, and
 * RefreshFirebaseChartData has no local command or response. Several constants share the same
 * strings, so a command string alone does not identify one constant.
 */
package com.galroto.wifi.lifebooster.common.device.network.command;

public enum CommandList {

    Password                            ("SPAS", "SPAS", "XDX", "XDX"),
    SetPassword                         ("STORE", null, null, "STOREOK"),

    /**
     * The trailing numbers go to the six-argument constructor: here localResponseMaxLength is 7
     * and frameMaxLength is 0.
     */
    SoftwareVersion                     ("VERSION?", "VERSION?", "VER:", "VER:", 7, 0),
    MAC                                 ("MAC?", "MAC?", "MAC:", "MAC:", 21, 0),
    IP                                  ("IP?", "IP?", "IP:", "IP:"),
    TimeZone                            ("SET_TIME?", "SET_TIME?", "ATIME:", "ATIME:", 18, 0),
    SetTimeZone                         ("SET_TIME:", "SET_TIME:", "RTIME","RTIME"),

    WorkType                            ("A_?", "alive", null, "ASTAT:", 7, 0),
    /**
     * Unlike the other entries, these reply strings contain regular-expression syntax (^ and \d).
     */
    RSSI                                ("RSSI", "RSSI", "^\\dRSSI:", "^\\dRSSI:", 9, 0),

    Identify                            ("IDT", "IDT", "IDT", "IDT"),

    /**
     * For these, localResponseMaxLength is 0 and frameMaxLength is 9, the reverse of the order in
     * which the fields are declared.
     */
    LampWorkTimes                       ("ALARMS?", "CZASOWY", "out", "ALARMS:", 0, 9),
    LampStormTimes                      ("ALARMS2", "BURZA", "out", "ALARMS2", 0, 9),
    LampSunriseTimes                    ("ALARMS3", "SUNRISE", "out", "ALARMS3", 0, 9),
    LampSunsetTimes                     ("ALARMS4", "SUNSET", "out", "ALARMS4", 0, 9),

    SetLampStormTimes                   ("TIME_2_SET:", "11", "11", "ASETOK2"),
    SetLampSunriseTimes                 ("TIME_3_SET:", "12", "12", "ASETOK3"),
    SetLampSunsetTimes                  ("TIME_4_SET:", "13", "13", "ASETOK4"),
    SetLampWorkTimes                    ("TIME_1_SET:", "10", "10", "ASETOK"),

    GetLightsPwm                        ("PWM_READ", "PWM_READ", "ALL:", "ALL:", 15, 0),
    SetLightsPwm                        ("PWM_SET:", "18", "18", "PWMOK"),
    /**
     * Carries the same four strings as SetLampWorkTimes.
     */
    LightTimeModeSet                    ("TIME_1_SET:", "10", "10", "ASETOK"),

    TurnAutoModeOn                      ("A_ON", "15", "15", "AON"),
    TurnAutoModeOff                     ("A_OFF", "16", "16", "AOFF"),
    /**
     * The socket variants send A_ON and A_OFF over Firebase too, where the lamp variants above
     * send "15" and "16".
     */
    TurnAutoModeOnSocket                ("A_ON", "A_ON", "AON", "AON"),
    TurnAutoModeOffSocket               ("A_OFF", "A_OFF", "AOFF", "AOFF"),

    PwmOn                               ("PWM_SET:", "PWM_SET:", "PWMOK", "PWMOK"),
    PwmSecondOn                         ("PWM_SET2:", "PWM_SET2:", "PWM2OK", "PWM2OK"),

    SocketLinkStatus                    ("MAN?", "MAN?", "MAN:", "MAN:", 12, 0),
    SetSocketLinkStatus                 ("MAN:", "MAN:", "MANOK", "MANOK"),

    SocketLinkDuoSetWorkTimes           ("ALARMS_SET:", "CHG_CZAS", "CZAS_OK", "ASETOK"),
    SocketLinkDuoSetPeriodicWorkTimes   ("OKRESO_SET:", "CHG_OKRE", "OKRE_OK", "ASETOK2"),
    /**
     * Same local command and reply as LampWorkTimes, but a frameMaxLength of 6 instead of 9.
     */
    SocketLinkDuoGetWorkTimes           ("ALARMS?", "CZASOWY", "out", "ALARMS:", 0, 6),
    SocketLinkCyclicWorkTimes           ("ALARMS2?", "OKRESOWY", "out", "ALARMS2", 0, 10),

    GetSocketLinkThermostating          ("THERMO?", "THERMO?", "THERMO|", "THERMO|"),
    SetSocketLinkThermostating          ("THERMO|", "THERMO|", "THERMO_OK", "THERMO_OK"),

    Reset                               ("RESET", "RESET", "RESET", "RESET"),

    ConnectionType                      ("FIREBASE", "17", "17", "FIREON"),
    /**
     * Shares the local command and reply with ConnectionType but uses different Firebase strings.
     */
    ConnectionTypeSocketDuo             ("FIREBASE", "GoLocal", "GoLOCAL", "FIREON"),
    SaveFirebaseUrl                     ("FURL:", null, null, "FUSET"),

    WaterTemperature                    ("TMP_READ", "TMP_READ", "TMP:", "TMP:"),

    RefreshFirebaseChartData            (null, "CHART", "REFRESHED", null),

    ThermometerSetNotificationsRange    ("RANGE", "RANGE", "RANGEOK", "RANGEOK"),
    ThermometerGetNotificationsRange    ("?RANGE", "?RANGE", "RANGE", "RANGE"),

    CalibrateDeviceTemperature          ("CAL:", "CAL:", "CALOK", "CALOK"),

    SetDeviceName                       ("SNAME", "SNAME", "SNAMEOK", "SNAMEOK"),
    /**
     * These getters expect a reply that starts with the query string itself.
     */
    GetDeviceName                       ("SNA?", "SNA?", "SNA?", "SNA?"),
    SetDeviceTemperatureLabel           ("STOUT", "STOUT", "STOUTOK", "STOUTOK"),
    GetDeviceTemperatureLabel           ("SOU?", "SOU?", "SOU?", "SOU?"),
    SetDeviceAmbientTemperatureLabel    ("STOIN", "STOIN", "STOINOK", "STOINOK"),
    GetDeviceAmbientTemperatureLabel    ("SIN?", "SIN?", "SIN?", "SIN?"),

    UseFactoryDefaults                  ("SCHEDULE", "SCHEDULE", "SCHEDULEOK", "SCHEDULEOK"),

    BroadcastDevicesCheck               ("NAME?", "NAME?", "NAME", "NAME"),

    ReadFlowHeaterParameters            ("RFH?", "RFH?", "RFok", "RFH:"),
    SaveFlowHeaterParameters            ("FH_SAVE:", "FH_SAVE:", "FH_SAVE_OK", "FH_SAVE_OK"),

    ReadDeviceInfo                      ("DI?", "DI?", "DIok", "DIok"),

    ReadTemperatureAdjustment           ("TA?", "TA?", "TAok", "TA"),

    CheckFlowHeaterIsBlocked            ("HALARM?", "HALARM?", "HALARM:", "HALARM:"),
    RestartFlowHeater                   ("HALARMR", "HALARMR", "HALOK", "HALOK"),

    /**
     * The lone semicolon ends the constant list before the fields.
     */
    ;

    public final String command;
    public final String firebaseCommand;
    public final String firebaseResponsePrefix;
    public final String response;
    public final int frameMaxLength;
    /**
     * -1 when a constant gives no lengths, which stays distinct from an explicit 0.
     */
    public final int localResponseMaxLength;

    /**
     * Four-string form: localResponseMaxLength becomes -1 and frameMaxLength becomes 0.
     */
    CommandList(String command, String firebaseCommand, String firebaseBefore, String response) {
        this.command = command;
        this.firebaseCommand = firebaseCommand;
        this.firebaseResponsePrefix = firebaseBefore;
        this.response = response;
        this.localResponseMaxLength = -1;
        this.frameMaxLength = 0;
    }

    /**
     * The argument order is localResponseMaxLength then frameMaxLength, the reverse of the field
     * declarations. For example, MAC's 21, 0 sets localResponseMaxLength to 21.
     */
    CommandList(String command, String firebaseCommand, String firebaseBefore, String response, int localResponseMaxLength, int frameMaxLength) {
        this.command = command;
        this.firebaseCommand = firebaseCommand;
        this.firebaseResponsePrefix = firebaseBefore;
        this.response = response;
        this.localResponseMaxLength = localResponseMaxLength;
        this.frameMaxLength = frameMaxLength;
    }
}
