package panda.app.householdpowerplants.utils;

/** The registration scanner's name for {@link QrContentParser}: same forms, same "sn"/"pwd" keys. */
public class ScanInfoParser extends QrContentParser {
}
