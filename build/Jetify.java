// Build step: rewrites a library jar's old Android support-library references to androidx, with
// jetifier's default mapping (what the Android Gradle build does for such libraries).
// Usage: java -cp <jetifier-processor> build/Jetify.java <in.jar> <out.jar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
  public static void main(String[] args) {
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
    processor.transform(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true);
  }
}
