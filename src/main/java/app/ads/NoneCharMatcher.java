/*
 * Character matcher that rejects every character. It is shared through INSTANCE and carries the
 * display name "CharMatcher.none()".
 */
package app.ads;

public final class NoneCharMatcher
  extends NamedMatcher
{
  public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

  public NoneCharMatcher()
  {
    super("CharMatcher.none()");
  }

  @Override
  public final boolean matches(char c)
  {
    return false;
  }
}
