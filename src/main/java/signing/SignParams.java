package signing;

/**
 * The parts of a signed request: the unsigned common url parameters, the timestamp and the
 * signature computed over the sorted request parameters.
 */
public class SignParams {
    public String urlParams;
    public String timestamp;
    public String sign;
}
