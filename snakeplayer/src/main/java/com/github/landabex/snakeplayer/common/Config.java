/*
 * Declares the mod's common settings on one shared builder. They cover how many team members start
 * a game, the boost level, cost and effect strength, the ranking size and refresh, the stage
 * centre and spread, the default snake size, speed and damage, and the database connection. Each
 * value has a default, and each number also has an allowed range.
 */
package com.github.landabex.snakeplayer.common;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue REQUIRED_MEMBER_COUNT = BUILDER.defineInRange("requiredMemberCount", 3, 1, 1000);
    public static final ForgeConfigSpec.IntValue defaultBoostLevel = BUILDER.defineInRange("defaultBoostLevel", 10, 0, 1000);
    public static final ForgeConfigSpec.IntValue boostExperienceCost = BUILDER.defineInRange("boostExperienceCost", 1, 0, 1000);
    public static final ForgeConfigSpec.IntValue boostEffectLevel = BUILDER.defineInRange("boostEffectLevel", 1, 0, 255);
    /**
     * 1200 ticks is 60 seconds at 20 ticks per second.
     */
    public static final ForgeConfigSpec.IntValue SELECT_SCHEDULING_TICKS = BUILDER.defineInRange("selectSchedulingTicks", 1200, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue RANKING_TOP_K = BUILDER.defineInRange("rankingTopK", 10, 1, 10);
    /**
     * 200 ticks is 10 seconds.
     */
    public static final ForgeConfigSpec.IntValue RANKING_DISPLAY_INTERVAL_TICKS = BUILDER.defineInRange("rankingDisplayIntervalTicks", 200, 1, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.DoubleValue CX = BUILDER.defineInRange("stageCenterX", 0.0, -3.0E7, 3.0E7);
    public static final ForgeConfigSpec.DoubleValue CZ = BUILDER.defineInRange("stageCenterZ", 0.0, -3.0E7, 3.0E7);
    public static final ForgeConfigSpec.DoubleValue R = BUILDER.defineInRange("spreadDistance", 5.0, 0.0, 1000.0);
    public static final ForgeConfigSpec.DoubleValue DEFAULT_SPEED = BUILDER.defineInRange("defaultSpeed", 0.2, 0.0, 10.0);
    public static final ForgeConfigSpec.DoubleValue DEFAULT_BODY_SEGMENT_SIZE = BUILDER.defineInRange("defaultBodySegmentSize", 0.6, 0.1, 10.0);
    public static final ForgeConfigSpec.DoubleValue DEFAULT_HEAD_SIZE = BUILDER.defineInRange("defaultHeadSize", 0.5, 0.1, 10.0);
    public static final ForgeConfigSpec.DoubleValue DEFAULT_DAMAGE = BUILDER.defineInRange("defaultDamage", 1.0, 0.0, 1000.0);

    /**
     * Host sets this to port 1 on localhost so tests run without a database.
     */
    public static final ForgeConfigSpec.ConfigValue<String> DBURL = BUILDER.define("dbUrl", "jdbc:mysql://localhost:3306/snakeplayer");
    public static final ForgeConfigSpec.ConfigValue<String> DBUser = BUILDER.define("dbUser", "snakeplayer");
    public static final ForgeConfigSpec.ConfigValue<String> DBPass = BUILDER.define("dbPass", "snakeplayer");

    /**
     * Must stay last, because static fields initialise top to bottom and a value defined below
     * this line would not be in the built spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
