/*
 * Validates the remuneration-by-period groups of an S-1200 record and collects the results in an
 * EsMensagens. validar checks that the list is present and not too long. For each item it then
 * checks the matrícula length and the substituted-contribution indicator when classTrib is "03",
 * and passes the item's itensRemun to S1200ItensRemunValidador. After that it checks the
 * harmful-agent group through validarGrupoAgenteNociso. That helper takes the origin category from
 * the no-bond contracts for categories 401 and 410. It uses codCateg as given otherwise, then
 * decides whether infoAgNocivo is required, forbidden or validated against tabela02.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class S1200RemunPerApurValidador {

    /**
     * Categories whose origin category must be read from the worker's no-bond contracts before the
     * harmful-agent rule can be applied.
     */
    private static final String COD_CATEG_DIRIGENTE_SINDICAL = "401";
    private static final String COD_CATEG_TRABALHADOR_CEDIDO = "410";

    public static EsMensagens validar(List<RemunPerApurDTO> remunPerApurList,
                                      List<String> tabela02,
                                      String classTrib,
                                      String perApur,
                                      String codCateg,
                                      boolean ehPerApurAnt,
                                      IndicativoApuracaoType indApuracao,
                                      List<ContratoTrabalhadorSemVinculoModel> contratos,
                                      UUID idCliente,
                                      Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();

        // A null or empty list yields one error and returns at once, so the loop below never runs
        // on a null list.
        if (remunPerApurList == null || remunPerApurList.isEmpty()) {
            esMensagens.adicionarNovoErro("Remuneração do trabalhador não preenchido.");
            return esMensagens;
        }
        
        if (remunPerApurList.size() > 8) {
            esMensagens.adicionarNovoErro("Remuneração do trabalhador excedido (Mais de 8 na lista)");
        }
        
        for (RemunPerApurDTO remunPerApur : remunPerApurList) {
            // Matrícula is optional; only a filled value is length-checked, so a 31-character
            // value adds an invalid-value error while a blank one adds nothing.
            if (ValidadorUtils.preenchido(remunPerApur.getMatricula())
                    && ValidadorUtils.maiorTamanhoMax(remunPerApur.getMatricula(), 30)) {
                esMensagens.adicionarNovoErroValorInvalido("Matrícula");
            }

            // classTrib must be non-null here, because equals is called on it directly.
            if (classTrib.equals("03") && !ValidadorUtils.preenchido(remunPerApur.getIndSimples())) {
                esMensagens.adicionarNovoErroNaoVazio("Indicador de contribuição substituída");
            }

            esMensagens.adicionar(S1200ItensRemunValidador.validar(remunPerApur.getItensRemun(), perApur, ehPerApurAnt, indApuracao, idCliente, conexao));

            // The test covers all accumulated messages, including those from earlier items, so any
            // earlier error ends the loop before later items are validated.
            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }

            // Reached only while no warning or error exists yet, so the harmful-agent group of an
            // item is checked only if everything before it passed.
            esMensagens.adicionar(validarGrupoAgenteNociso(codCateg, remunPerApur, tabela02, contratos));
        }

        return esMensagens;
    }

    private static EsMensagens validarGrupoAgenteNociso(String codCateg, RemunPerApurDTO remunPerApur, List<String> tabela02, List<ContratoTrabalhadorSemVinculoModel> contratos) {
        EsMensagens esMensagens = new EsMensagens();

        String codCategTemp = null;

        // For 401 and 410 the first contract with the matching info group supplies categOrig, so
        // contratos must be non-null in these branches.
        if (COD_CATEG_DIRIGENTE_SINDICAL.equals(codCateg)) {
            for (ContratoTrabalhadorSemVinculoModel contrato : contratos) {
                if (contrato.getInfoDirigenteSindical() != null) {
                    codCategTemp = contrato.getInfoDirigenteSindical().getCategOrig();
                    break;
                }
            }
        } else if (COD_CATEG_TRABALHADOR_CEDIDO.equals(codCateg)) {
            for (ContratoTrabalhadorSemVinculoModel contrato : contratos) {
                if (contrato.getInfoTrabCedido() != null) {
                    codCategTemp = contrato.getInfoTrabCedido().getCategOrig();
                    break;
                }
            }
        } else {
            codCategTemp = codCateg;
        }

        // Null means no matching contract was found, or codCateg itself was null in the else
        // branch; either way no agent rule can be chosen.
        if (codCategTemp == null) {
            esMensagens.adicionarNovoErro("Erro ao recuperar a categoria de origem do servidor para validação do agente nocivo");
            return esMensagens;
        }

        // If the category is in COD_CATEG_AG_NOCIVO, the group is required. If it is not, the
        // group must be absent. Only when both agree and the group is present are its contents
        // validated with tabela02.
        if (ValidadorUtils.possuiValor(codCategTemp, ValidadorUtils.COD_CATEG_AG_NOCIVO) && remunPerApur.getInfoAgNocivo() == null) {
            esMensagens.adicionarNovoErro("Informações de agente nocivo obrigatório. codCateg = [1XX, 2XX, 3XX, 731, 734, 738]");
            return esMensagens;
        } else if (!ValidadorUtils.possuiValor(codCategTemp, ValidadorUtils.COD_CATEG_AG_NOCIVO) && remunPerApur.getInfoAgNocivo() != null) {
            esMensagens.adicionarNovoErro("Informações de agente nocivo não deve ser preenchido.");
            return esMensagens;
        } else {
            if (remunPerApur.getInfoAgNocivo() != null) {
                esMensagens.adicionar(S1200InfoAgNocivoValidador.validar(remunPerApur.getInfoAgNocivo(), tabela02));
            }
        }

        return esMensagens;
    }
}
