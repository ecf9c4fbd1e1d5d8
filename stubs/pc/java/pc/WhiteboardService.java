// Stand-in for the classroom PC program's shared whiteboard (its side of the MQTT collaboration),
// which can't be had. The broker is a real one: Debian's mosquitto, started on this machine.
package pc;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starting collaboration joins the broker on this machine, subscribes to the whiteboard topic and
 * tells every linked phone the broker's port with the interaction event
 * (interactionFunctionStatus: session, port, "MobileCooperationBoard", "start"). Strokes the
 * phones publish are printed and kept in {@link #received}; {@link #drawLine} and {@link #clear}
 * publish strokes of the PC's own. A stroke is one JSON message: type 0 pen, 1 eraser, 6 clear;
 * stylusType 0 down, 1 move, 2 up; points in a 1920x1080 board.
 * <p>
 * Run as part of ClassroomPc with -Dpc.board=&lt;broker port&gt;, it takes commands from the PC's
 * console: "board" starts collaboration, "line x1 y1 x2 y2" draws a line, "clear" clears.
 */
public class WhiteboardService {
    public static final String TOPIC = "Topic_newboardtest";
    /** The sender tag of the PC's own strokes. */
    public static final String SIGN = "classroom-pc";

    /** Strokes published by the phones, in the order they came. */
    public final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());

    private final ClassroomPc pc;
    private MqttClient client;
    private int serial;

    WhiteboardService(ClassroomPc pc) {
        this.pc = pc;
        int broker = Integer.getInteger("pc.board", 0);
        pc.command("board", words -> start(broker));
        pc.command("line", words -> drawLine(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                Integer.parseInt(words[3]), Integer.parseInt(words[4])));
        pc.command("clear", words -> clear());
    }

    /** Starts collaboration on the broker listening on this machine's brokerPort. */
    public synchronized void start(int brokerPort) throws MqttException {
        if (client == null) {
            client = new MqttClient("tcp://127.0.0.1:" + brokerPort, SIGN, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    ClassroomPc.log("whiteboard: broker connection lost");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    JsonObject stroke = JsonParser.parseString(
                            new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
                    if (stroke.has("sign") && SIGN.equals(stroke.get("sign").getAsString())) return;
                    received.add(stroke);
                    ClassroomPc.log("whiteboard: phone stroke " + stroke);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            client.connect(options);
            client.subscribe(TOPIC, 1);
        }
        ClassroomPc.log("whiteboard: collaboration started on broker port " + brokerPort);
        pc.broadcast("interactionFunctionStatus", "board", brokerPort, "MobileCooperationBoard", "start");
    }

    /** Publishes a pen line in board coordinates as the PC's own stroke: down, move, up. */
    public void drawLine(int x1, int y1, int x2, int y2) throws MqttException {
        publish(pen(0, x1, y1));
        publish(pen(1, (x1 + x2) / 2, (y1 + y2) / 2));
        publish(pen(2, x2, y2));
        serial++;
    }

    /** Clears every board. */
    public void clear() throws MqttException {
        JsonObject stroke = stroke(6);
        stroke.add("points", new JsonArray());
        publish(stroke);
    }

    public synchronized void stop() throws MqttException {
        if (client != null) {
            client.disconnect();
            client.close();
            client = null;
        }
    }

    private JsonObject pen(int stylusType, int x, int y) {
        JsonObject point = new JsonObject();
        point.addProperty("x", x);
        point.addProperty("y", y);
        JsonObject points = new JsonObject();
        points.add("point", point);
        points.addProperty("pressure", 0.5);
        JsonArray list = new JsonArray();
        list.add(points);
        JsonObject stroke = stroke(0);
        stroke.addProperty("stylusType", stylusType);
        stroke.add("points", list);
        return stroke;
    }

    private JsonObject stroke(int type) {
        JsonObject stroke = new JsonObject();
        stroke.addProperty("type", type);
        stroke.addProperty("sign", SIGN);
        stroke.addProperty("color", "#FF1E6FD9");
        stroke.addProperty("serialNumber", serial);
        stroke.addProperty("width", 3);
        stroke.addProperty("height", 3);
        return stroke;
    }

    private synchronized void publish(JsonObject stroke) throws MqttException {
        if (client == null) throw new IllegalStateException("collaboration not started");
        MqttMessage message = new MqttMessage(stroke.toString().getBytes(StandardCharsets.UTF_8));
        message.setQos(1);
        client.publish(TOPIC, message);
        ClassroomPc.log("whiteboard: PC stroke " + stroke);
    }
}
