/*
 * Validates each current-period establishment entry and merges in the result of
 * S1200RemunPerApurValidador for its remuneration. The per-entry checks match the prior-period
 * validator: inscription type and number must be filled, and the number must equal cnpjEmpregador.
 * The nested call differs in two ways: it receives false instead of true, and it receives the
 * contract list in place of categOrig. Messages from all entries are merged into one returned
 * EsMensagens. The list must not be null, because the for-each loop dereferences it.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class S1200IdeEstabLotValidador {
    public static EsMensagens validar(List<IdeEstabLotApurDTO> ideEstabLotList,
                                      List<String> tabela02,
                                      String classTrib,
                                      String perApur,
                                      String codCateg,
                                      String cnpjEmpregador,
                                      IndicativoApuracaoType indApuracao,
                                      List<ContratoTrabalhadorSemVinculoModel> contratos,
                                      UUID idCliente,
                                      Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        for (IdeEstabLotApurDTO ideEstabLot : ideEstabLotList) {
            if (!ValidadorUtils.preenchido(ideEstabLot.getTpInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo inscrição - estabelecimento");
            }

            if (!ValidadorUtils.preenchido(ideEstabLot.getNrInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Número inscrição - estabelecimento");
            }

            // The comparison is exact string equality, so a number written differently from
            // cnpjEmpregador, for example with punctuation, counts as a mismatch.
            if (ValidadorUtils.preenchido(ideEstabLot.getNrInsc()) && !ideEstabLot.getNrInsc().equals(cnpjEmpregador)) {
                esMensagens.adicionarNovoErro("Número de inscrição do estabelecimento diferente do informado no CNPJ Empregador");
            }

            // The nested validation runs for every entry whatever the outcome of the checks above,
            // so errors from the inscription and from the remuneration are reported together.
            esMensagens.adicionar(S1200RemunPerApurValidador.validar(
                    ideEstabLot.getRemunPerApur(),
                    tabela02,
                    classTrib,
                    perApur,
                    codCateg,
                    false,
                    indApuracao,
                    contratos,
                    idCliente,
                    conexao));
        }

        return esMensagens;
    }
}
