/*
 * Stand-in for the payment server's /pay/ endpoint (placeholder until the payment part lands).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public class PaymentEndpoint implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.respond(exchange, 404, "{}");
    }
}
