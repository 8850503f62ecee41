/*
 * Builds short text labels for a tax allocation model: a pending-item description from the
 * allocation code, limited by a shared helper to 100 characters, and a complementary information
 * line. That line joins the code, the validity start and end as month/year, and an exclusion mark.
 * Both methods are static and share no state.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;

public class LotacaoTributariaUtils {

    public static String descricaoPendencia(String codLotacao) {

        StringBuilder descricao = new StringBuilder();

        descricao.append(codLotacao);

        return ComunsEsocial.limitarString100carateres(descricao.toString());
    }
    
    public static String gerarInfoComplementar(LotacaoTributariaModel lotacaoTributaria) {

        if(lotacaoTributaria == null)
        {
            return "";
        }

        StringBuilder descricao = new StringBuilder();

        // The code prefix is always written first, so for code L01 with only a start period the
        // result is "Código Lotação: L01   -   Início: " followed by that period as month/year.
        descricao.append("Código Lotação: ").append(lotacaoTributaria.getCodigoLotacao()).append("   -   ");

        if (lotacaoTributaria.getInicioValidade() != null) {
            descricao.append("Início: ").append(
                ComunsEsocial.converterPeriodoEmMesBarraAno(lotacaoTributaria.getInicioValidade()));
        }

        // A null end, or one equal to the maximum-competence constant, is treated as open-ended
        // and left out of the text.
        if (lotacaoTributaria.getFimValidade() != null && !lotacaoTributaria.getFimValidade().equals(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO)) {
            if (descricao.length() > 0) {
                descricao.append(" ");
            }
            descricao.append("Término: ").append(
                ComunsEsocial.converterPeriodoEmMesBarraAno(lotacaoTributaria.getFimValidade()));
        }

        // Any non-null exclusion date adds the "Excluido" mark, whatever its value.
        if (lotacaoTributaria.getDataExclusao() != null) {
            if (descricao.length() > 0) {
                descricao.append("  -  ");
            }
            descricao.append("Excluido");
        }

        return descricao.toString();
    }
}
