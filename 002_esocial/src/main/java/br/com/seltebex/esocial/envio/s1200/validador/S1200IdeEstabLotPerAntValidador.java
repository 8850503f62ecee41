/*
 * Validates each prior-period establishment entry and merges in the result of validating its
 * prior-period remuneration. For every entry it checks that the inscription type and number are
 * filled and that the number equals the employer CNPJ, then delegates to
 * S1200RemunPerAntValidador. All messages go into one EsMensagens that is returned, and an empty
 * list yields no messages.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotAntDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class S1200IdeEstabLotPerAntValidador {
    public static EsMensagens validar(
            List<IdeEstabLotAntDTO> ideEstabLotList,
            List<String> tabela02,
            String classTrib,
            String perApur,
            String codCateg,
            String cnpjEmpregador,
            IndicativoApuracaoType indApuracao,
            String categOrig,
            UUID idCliente,
            Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        for (IdeEstabLotAntDTO ideEstabLot : ideEstabLotList) {
            if (!ValidadorUtils.preenchido(ideEstabLot.getTpInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo inscrição - estabelecimento");
            }

            if (!ValidadorUtils.preenchido(ideEstabLot.getNrInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Número inscrição - estabelecimento");
            }

            // The preenchido guard keeps equals from running on an absent number, so a blank
            // number reports only the not-empty error above and not a mismatch as well.
            if (ValidadorUtils.preenchido(ideEstabLot.getNrInsc()) && !ideEstabLot.getNrInsc().equals(cnpjEmpregador)) {
                esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento diferente do informado no CNPJ Empregador");
            }

            // Nested validation runs even when this entry's own checks failed, so one call reports
            // every error found. The literal true sits where the current-period validator passes
            // false.
            esMensagens.adicionar(S1200RemunPerAntValidador.validar(
                    ideEstabLot.getRemunPerAnt(),
                    tabela02,
                    classTrib,
                    perApur,
                    codCateg,
                    true,
                    indApuracao,
                    categOrig,
                    idCliente,
                    conexao));
        }

        return esMensagens;
    }

}
