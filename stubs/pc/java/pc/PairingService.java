// Part of the classroom-PC stand-in (see ClassroomPc): how a phone finds and pairs with the PC,
// by the QR code the PC shows and by its pincode.
package pc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.w3c.dom.Document;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The PC's identity (device name, uuid, 6-digit pincode) and its QR payload in the form the home
 * tab parses: {@code addr?adaptor=ip,mask;...&uuid=..&pinCode=..&daemonPort=..&deviceName=..},
 * listing this machine's IPv4 addresses. It answers the pincode discovery a phone sends
 * ({@code pincodeSetupLink}, the bytes of {@code <DiscoverPin id="101"><pin>N</pin></DiscoverPin>}):
 * the right pin gets the PC's details ({@code PincodeSetCurrentOPSInfo}, which the phone links
 * with) and {@code gotoFunctionActivity}; a wrong one gets {@code clearPincode}. Settings:
 * pc.name (device name), pc.pin (pincode; random otherwise).
 */
public class PairingService {
    private final ClassroomPc pc;
    private final String deviceName = System.getProperty("pc.name", "Classroom PC");
    private final String pinCode = System.getProperty("pc.pin",
            String.format("%06d", new SecureRandom().nextInt(1_000_000)));
    private final String uuid = UUID.randomUUID().toString();

    PairingService(ClassroomPc pc) {
        this.pc = pc;
        pc.on("pincodeSetupLink", this::discoverPin);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPinCode() {
        return pinCode;
    }

    /** The text of the PC's QR code. */
    public String qrPayload() throws Exception {
        StringBuilder adaptors = new StringBuilder();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!nif.isUp()) continue;
            for (InterfaceAddress ia : nif.getInterfaceAddresses()) {
                if (!(ia.getAddress() instanceof Inet4Address)) continue;
                long mask = (0xFFFFFFFFL << (32 - ia.getNetworkPrefixLength())) & 0xFFFFFFFFL;
                if (adaptors.length() > 0) adaptors.append(';');
                adaptors.append(ia.getAddress().getHostAddress()).append(',')
                        .append(mask >> 24).append('.').append((mask >> 16) & 255).append('.')
                        .append((mask >> 8) & 255).append('.').append(mask & 255);
            }
        }
        return "addr?adaptor=" + adaptors + "&uuid=" + uuid + "&pinCode=" + pinCode
                + "&daemonPort=" + pc.getDaemonPort() + "&deviceName=" + deviceName;
    }

    /** Writes the PC's QR code as a PNG image. */
    public void writeQrPng(File file) throws Exception {
        writeQrPng(qrPayload(), file);
    }

    /** Writes a text as a black-on-white QR code PNG, 8 pixels a module. */
    public static void writeQrPng(String text, File file) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 4);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        int scale = 8;
        BufferedImage image = new BufferedImage(matrix.getWidth() * scale, matrix.getHeight() * scale,
                BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
            }
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        ImageIO.write(image, "png", file);
    }

    private void discoverPin(ClassroomPc.Link link, String[] words) {
        String pin;
        try {
            byte[] xml = Base64.getDecoder().decode(words[1]);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml));
            pin = doc.getElementsByTagName("pin").item(0).getTextContent().trim();
        } catch (Exception e) {
            ClassroomPc.log("unreadable pincode request: " + e);
            link.close();
            return;
        }
        if (pinCode.equals(pin)) {
            ClassroomPc.log("pincode accepted");
            link.event("PincodeSetCurrentOPSInfo", deviceName, link.getPcAddress(), pinCode,
                    pc.getDaemonPort(), uuid);
            link.event("gotoFunctionActivity");
        } else {
            ClassroomPc.log("wrong pincode " + pin);
            link.event("clearPincode");
        }
        link.close();
    }
}
