/*
 * Computes bet costs over consecutive draws under several discount schemes, as static functions of
 * counts and the price of one bet.
 */
package pe.com.dalvodex.loto.utils;

public class Utils {
  public static Double callTransformByDraws(int p_sum_total_bet,
      long p_number_consecutive, double p_data_value_bet, int p_draws, int p_pay) {
    double var_total_cost;
    // An int times a long gives a long, which becomes a double here: the number of bets over all
    // draws.
    double var_sum_total_bet_consecutive = p_sum_total_bet * p_number_consecutive;
    var_total_cost = var_sum_total_bet_consecutive * p_data_value_bet;

    // p_number_consecutive / p_draws is long integer division, so floor has no further effect, and
    // each full group of p_draws draws makes p_draws - p_pay bets free. Example: 2 bets, 5 draws,
    // 1.0, draws 3, pay 2 gives 10 - 1*1*1.0 = 9.0.
    if (p_number_consecutive >= p_draws) {
      var_total_cost = (var_sum_total_bet_consecutive * p_data_value_bet)
          - ((Math.floor(p_number_consecutive / p_draws)) * (p_draws - p_pay) * p_data_value_bet);
    }
    return var_total_cost;
  }

  public static Double callTransformByBets(int p_sum_total_bet,
      long p_number_consecutive, double p_data_value_bet, int p_bets, int p_pay) {
    double var_sum_total_bet_consecutive = p_sum_total_bet * p_number_consecutive;
    // Here the division is done in double, so floor counts whole groups of p_bets bets, and each
    // group is charged only p_pay. Example: 3 bets, 2 draws, 1.0, bets 4, pay 3 gives 6 - 1*1*1.0
    // = 5.0.
    return (var_sum_total_bet_consecutive * p_data_value_bet)
        - ((Math.floor(var_sum_total_bet_consecutive / p_bets)) * (p_bets - p_pay) * p_data_value_bet);
  }

  public static Double callTransformByCost(int p_sum_total_bet,
      long p_number_consecutive, double p_data_value_bet, int p_bets, double p_cost) {
    double var_sum_total_bet_consecutive = p_sum_total_bet * p_number_consecutive;
    // Each whole group of p_bets bets costs p_cost instead of p_bets times the price. Example: 3
    // bets, 2 draws, 1.0, bets 4, cost 3.5 gives 6 - 1*(4 - 3.5) = 5.5.
    return (var_sum_total_bet_consecutive * p_data_value_bet)
        - ((Math.floor(var_sum_total_bet_consecutive / p_bets)) * ((p_bets * p_data_value_bet) - p_cost));
  }

  /**
   * Returns {current cost, cost with one more bet}. The cost multiplier applies once the amount
   * over all draws reaches pay, and always when pay ≤ 0. full_total ≤ 0 gives {0, 0}. Example: 2, 1 draw, 1.0,
   * pay 3, cost 0.9 gives {2.0, 2.7}.
   */
  public static Double[] callTransformDESC(int full_total, long sorteos,
      double v_data_value_bet, int pay, double cost) {

    double costoTotalBet = 0;
    double costoTotalBetMensaje = 0;
    if (full_total > 0) {
      if (pay > 0) {
        if ((full_total * v_data_value_bet * sorteos) >= pay) {
          costoTotalBet = full_total * v_data_value_bet * cost * sorteos;
          costoTotalBetMensaje = (full_total + 1) * v_data_value_bet * cost * sorteos;
        } else {
          costoTotalBet = full_total * v_data_value_bet * sorteos;
          if ((full_total + 1) * v_data_value_bet * sorteos >= pay) {
            costoTotalBetMensaje = (full_total + 1) * v_data_value_bet * cost * sorteos;
          } else {
            costoTotalBetMensaje = (full_total + 1) * v_data_value_bet * sorteos;
          }
        }
      } else {
        costoTotalBet = full_total * v_data_value_bet * cost * sorteos;
        costoTotalBetMensaje = (full_total + 1) * v_data_value_bet * cost * sorteos;
      }
    }
    return new Double[] { costoTotalBet, costoTotalBetMensaje };
  }

  public static Double[] callTransformESC(String algorithm, int total, long sorteos,
      double p_data_value_bet) {
    double costoTotalBet = 0;
    double costoTotalBetMensaje = 0;

    if (total > 0) {
      // algorithm is a semicolon-separated price list indexed by the number of bets over all
      // draws; every entry but the last is a fixed total, and the last is a per-bet price for
      // larger counts.
      String[] elem = algorithm.split(";");
      int total_bet_consecutive = (int) (total * sorteos);
      // Example: "0;2;3.5;1.5" with 2 bets over 1 draw picks entry 2, giving 3.5; with 5 bets it
      // gives 1.5*5 = 7.5.
      if (total_bet_consecutive < (elem.length - 1)) {
        costoTotalBet = Double.parseDouble(elem[total_bet_consecutive]);
      } else {
        costoTotalBet = Double.parseDouble(elem[elem.length - 1]) * total_bet_consecutive;
      }

      // The second value adds one to the cost only when more than one bet is counted, so 3.5
      // becomes 4.5.
      if (total_bet_consecutive > 1) {
        costoTotalBetMensaje = costoTotalBet + 1;
      } else {
        costoTotalBetMensaje = costoTotalBet;
      }
    }
    return new Double[] { costoTotalBet, costoTotalBetMensaje };
  }
}
