/*
 * Declares the snake state a player object carries: its body parts, snake flag, head and segment
 * sizes, damage, speed, experience and ranking. It also declares calls to move parts on the server
 * and to sync positions.
 */
package com.github.landabex.snakeplayer.common.Interface;

import com.github.landabex.snakeplayer.common.entity.PlayerPart;

import java.util.List;

import net.minecraft.world.entity.player.Player;

public interface IPlayerData {
    //プレイヤーの状態を管理するためのインターフェース
    List<PlayerPart> snakePlayer$getPlayerParts();
    boolean snakePlayer$getIsSnake();
    void snakePlayer$setIsSnake(boolean isSnake);
    float snakePlayer$getHeadSize();
    void snakePlayer$setHeadSize(float headSize);
    float snakePlayer$getBodySegmentSize();
    void snakePlayer$setBodySegmentSize(float bodySegmentSize);
    float snakePlayer$getSnakeDamage();
    void snakePlayer$setSnakeDamage(float damage);
    float snakePlayer$getSnakeSpeed();
    void snakePlayer$setSnakeSpeed(float speed);
    void snakePlayer$setSnakeExperience(int experience);
    void snakePlayer$updateServerPositions(Player player, float speed);
    void snakePlayer$syncPositions(Player player);
    // スネークゲーム用のランキング
    void snakePlayer$setSnakeRanking(int ranking);
    int snakePlayer$getSnakeRanking();

}
